/*
 * Stand-in backend for the cashier app (not the real backend): the in-memory store, its seed data and
 * small helpers (money, time, AES password decryption). One store serves both API host names.
 */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Store {

    // ---- entities ----
    static class Shop {
        int id, active = 1, type = 3, warnSwitch = 0, warnCount = 10;
        String name, img, address, tel, currency, tobacco;
        List<String> payments = new ArrayList<>(Arrays.asList("Scan", "Qrcode", "Cash", "Membercard", "Credit"));
        List<String> ads = new ArrayList<>();
    }
    static class User {
        int id; boolean manager; String phone, nation = "86", pwHash, name, sign, role;
        List<Integer> shops = new ArrayList<>();
    }
    static class Session { String token, refresh; User user; LocalDateTime created; }
    static class Sms { String token, phone, nation, code; LocalDateTime expires; }
    static class WebToken { String token, rs; User user; Shop shop; LocalDateTime expires; }
    static class Cat { int id, shopId, parentId, sort, isShow = 1; String name; }
    static class Goods {
        int id, shopId, cat1, cat2, isSale = 1, saleNum, stock, warnSwitch, warnStock, locked;
        boolean recycled;
        String name, sn = "", productNo = "", unit = "个", weight = "0", desc = "", img = "", created;
        BigDecimal price, market, purchase, avgCost;
        String code() { return !productNo.isEmpty() ? productNo : !sn.isEmpty() ? sn : "G" + id; }
    }
    static class BillItem { int goodsId, count; String name, sn, unit, img; BigDecimal price; }
    static class Bill {
        String no, date, time, remark = "", operator; int shopId, type, way, supplierId, operatorId;
        List<BillItem> items = new ArrayList<>();
    }
    static class Supplier { int id, shopId, status = 1; String name, contact, mobile, address, remark, created; }
    static class Creditor { int id, shopId; String name, mobile, created; BigDecimal debt = BigDecimal.ZERO; }
    static class Member {
        int id, shopId, sex, point; String mobile, nation = "86", name, created;
        BigDecimal money = BigDecimal.ZERO, give = BigDecimal.ZERO;
    }
    static class Recharge { String no; Member member; BigDecimal pay, gift; boolean paid; User user; Shop shop; }
    static class Coupon { String code, title, expire, usedBy; int shopId; BigDecimal value, min; }
    static class Line { int id, goodsId, num, refunded; String name, code; BigDecimal price; }
    static class Order {
        String no, dedup, memberMobile = "", signMobile = "", payFrom, payName, status = "未付款", created, payTime = "", couponCode = "";
        int shopId, userId, isPay, isRefund, allowSync;
        BigDecimal total, coupon, erase, real, userPay = BigDecimal.ZERO, payBack = BigDecimal.ZERO, refunded = BigDecimal.ZERO;
        List<Line> lines = new ArrayList<>();
    }
    static class Shift {
        int id, userId, shopId; String start, end; boolean viewed;
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        void add(String k, BigDecimal v) { sums.merge(k, v, BigDecimal::add); }
        BigDecimal get(String k) { return sums.getOrDefault(k, BigDecimal.ZERO); }
    }
    static class Msg { int id, shopId, userId, status; String content, time; }
    static class TLine { String qr, name, unit; BigDecimal price; int qty; }
    static class TOrder { String account, no, date; boolean confirmed; List<TLine> lines = new ArrayList<>(); }

    // ---- tables ----
    static final List<Shop> shops = new ArrayList<>();
    static final List<User> users = new ArrayList<>();
    static final Map<String, Session> sessions = new HashMap<>();
    static final Map<String, Sms> sms = new HashMap<>();
    static final List<Map<String, Object>> outbox = new ArrayList<>();
    static final Map<String, WebToken> webTokens = new HashMap<>();
    static final Map<String, WebToken> webSessions = new HashMap<>();
    static final List<Cat> cats = new ArrayList<>();
    static final List<Goods> goods = new ArrayList<>();
    static final List<Bill> bills = new ArrayList<>();
    static final List<Supplier> suppliers = new ArrayList<>();
    static final List<Creditor> creditors = new ArrayList<>();
    static final List<Member> members = new ArrayList<>();
    static final Map<String, Recharge> recharges = new HashMap<>();
    static final List<Coupon> coupons = new ArrayList<>();
    static final List<Order> orders = new ArrayList<>();
    static final Map<String, Order> dedup = new HashMap<>();
    static final List<Shift> shifts = new ArrayList<>();
    static final List<Msg> msgs = new ArrayList<>();
    static final List<TLine> tobaccoCatalogue = new ArrayList<>();
    static final List<TOrder> tobaccoOrders = new ArrayList<>();
    static final List<String> tobaccoAccounts = new ArrayList<>();

    // ---- helpers ----
    static final String AES_KEY = System.getProperty("aeskey", "TbCashierPwdK16!");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static int nextId = 100, seq = 0;

    static int id() { return ++nextId; }
    static String now() { return LocalDateTime.now().format(DT); }
    static String today() { return LocalDate.now().format(DAY); }
    static String number(String prefix) { return prefix + LocalDateTime.now().format(NO) + String.format("%04d", ++seq); }
    static String token(String prefix) { return prefix + UUID.randomUUID().toString().replace("-", ""); }
    static BigDecimal m(String s) { return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP); }
    static BigDecimal m(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP); }
    static String s(BigDecimal b) { return m(b).toPlainString(); }
    /** Money text parsed leniently; null when it is not a number. */
    static BigDecimal money(String s) {
        try { return s == null || s.trim().isEmpty() ? null : m(s.trim()); } catch (NumberFormatException e) { return null; }
    }
    static String hash(String plain) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
    /** AES/ECB/PKCS5Padding with the app's 16-byte key, Base64 input; null if it does not decrypt. */
    static String decrypt(String b64) {
        if (b64 == null || b64.trim().isEmpty()) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) { return null; }
    }

    // ---- lookups ----
    static Shop shop(int id) { for (Shop s : shops) if (s.id == id) return s; return null; }
    static User user(int id) { for (User u : users) if (u.id == id) return u; return null; }
    static Cat cat(int id) { for (Cat c : cats) if (c.id == id) return c; return null; }
    static Goods goods(Shop sh, int id) { for (Goods g : goods) if (g.id == id && g.shopId == sh.id) return g; return null; }
    static Goods goodsByCode(Shop sh, String code) {
        for (Goods g : goods) if (g.shopId == sh.id && (code.equals(g.productNo) || code.equals(g.sn))) return g;
        return null;
    }
    static Member member(Shop sh, String mobile, String nation) {
        for (Member m : members)
            if (m.shopId == sh.id && m.mobile.equals(mobile) && (nation == null || nation.isEmpty() || nation.equals(m.nation))) return m;
        return null;
    }
    static Creditor creditor(Shop sh, String mobile) {
        for (Creditor c : creditors) if (c.shopId == sh.id && c.mobile.equals(mobile)) return c;
        return null;
    }
    static Order order(Shop sh, String no) {
        for (Order o : orders) if (o.no.equalsIgnoreCase(no) && (sh == null || o.shopId == sh.id)) return o;
        return null;
    }
    /** The open shift of this user in this shop, started now if there is none. */
    static Shift shift(User u, Shop sh) {
        for (Shift s : shifts) if (s.userId == u.id && s.shopId == sh.id && s.end == null) return s;
        Shift s = new Shift();
        s.id = id(); s.userId = u.id; s.shopId = sh.id; s.start = now();
        shifts.add(s);
        return s;
    }
    static void message(int shopId, int userId, String content) {
        Msg m = new Msg();
        m.id = id(); m.shopId = shopId; m.userId = userId; m.content = content; m.time = now();
        msgs.add(m);
    }

    // ---- seed ----
    static Shop addShop(String name, String cur, String tobacco) {
        Shop s = new Shop();
        s.id = shops.size() + 1; s.name = name; s.currency = cur; s.tobacco = tobacco;
        s.img = Main.base() + "/static/shop" + s.id + ".png"; s.address = "示例路" + s.id + "号"; s.tel = "020-1234567" + s.id;
        s.ads.add(Main.base() + "/static/ad1.png"); s.ads.add(Main.base() + "/static/ad2.png");
        shops.add(s);
        return s;
    }
    static User addUser(String phone, String pw, String name, String sign, boolean manager, Integer... shopIds) {
        User u = new User();
        u.id = id(); u.phone = phone; u.pwHash = hash(pw); u.name = name; u.sign = sign; u.manager = manager;
        u.role = manager ? "manager" : "cashier"; u.shops.addAll(Arrays.asList(shopIds));
        users.add(u);
        return u;
    }
    static Cat addCat(Shop sh, int parent, String name, int sort) {
        Cat c = new Cat();
        c.id = id(); c.shopId = sh.id; c.parentId = parent; c.name = name; c.sort = sort;
        cats.add(c);
        return c;
    }
    static Goods addGoods(Shop sh, Cat c1, Cat c2, String name, String barcode, String unit, String price, String cost, int stock) {
        Goods g = new Goods();
        g.id = id(); g.shopId = sh.id; g.cat1 = c1 == null ? 0 : c1.id; g.cat2 = c2 == null ? 0 : c2.id;
        g.name = name; g.productNo = barcode; g.sn = barcode.isEmpty() ? "SN" + g.id : barcode; g.unit = unit;
        g.price = m(price); g.market = m(price); g.purchase = m(cost); g.avgCost = m(cost); g.stock = stock;
        g.img = Main.base() + "/static/goods" + g.id + ".png"; g.created = now();
        goods.add(g);
        return g;
    }
    static Member addMember(Shop sh, String mobile, String name, int sex, String money, String give, int point) {
        Member m = new Member();
        m.id = id(); m.shopId = sh.id; m.mobile = mobile; m.name = name; m.sex = sex; m.money = m(money);
        m.give = m(give); m.point = point; m.created = now();
        members.add(m);
        return m;
    }
    static void addCoupon(int shopId, String code, String title, String value, String min, String expire, String usedBy) {
        Coupon c = new Coupon();
        c.shopId = shopId; c.code = code; c.title = title; c.value = m(value); c.min = m(min); c.expire = expire; c.usedBy = usedBy;
        coupons.add(c);
    }
    static TLine tline(String qr, String name, String price, int qty) {
        TLine t = new TLine();
        t.qr = qr; t.name = name; t.unit = "条"; t.price = m(price); t.qty = qty;
        return t;
    }
    static void addTOrder(String account, String no, String date, TLine... lines) {
        TOrder o = new TOrder();
        o.account = account; o.no = no; o.date = date; o.lines.addAll(Arrays.asList(lines));
        tobaccoOrders.add(o);
    }

    /**
     * Back to the seed data: every collection emptied, ids counted again, sessions and outbox dropped. Bill and
     * order numbers keep counting, so no number is given twice within a second.
     */
    static void reset() {
        for (java.util.Collection<?> c : Arrays.asList(shops, users, cats, goods, bills, suppliers, creditors, members,
                coupons, orders, shifts, msgs, tobaccoCatalogue, tobaccoOrders, tobaccoAccounts, outbox)) c.clear();
        for (Map<?, ?> m : Arrays.asList(sessions, sms, webTokens, webSessions, recharges, dedup)) m.clear();
        nextId = 100;
        seed();
    }

    static void seed() {
        Shop s1 = addShop("示例便利店", "￥", "100200300400");
        Shop s2 = addShop("示例二号店", "HK$", "100200300401");
        User cashier = addUser("13800000001", "123456", "收银员A", "0012", false, 1);
        addUser("13800000002", "123456", "店长B", "0001", true, 1, 2);

        Cat drink = addCat(s1, 0, "饮料", 1), soda = addCat(s1, drink.id, "碳酸饮料", 1), juice = addCat(s1, drink.id, "果汁", 2);
        Cat snack = addCat(s1, 0, "零食", 2), biscuit = addCat(s1, snack.id, "饼干", 1);
        Cat daily = addCat(s1, 0, "日用品", 3);
        Cat smoke = addCat(s1, 0, "卷烟", 4);
        addGoods(s1, drink, soda, "可乐", "6901234567890", "瓶", "3.50", "2.00", 48);
        addGoods(s1, drink, soda, "雪碧", "6901234567891", "瓶", "3.50", "2.00", 36);
        addGoods(s1, drink, juice, "橙汁", "6901234567892", "瓶", "5.00", "3.20", 20);
        addGoods(s1, drink, null, "矿泉水", "6901234567893", "瓶", "2.00", "0.80", 100);
        addGoods(s1, snack, biscuit, "苏打饼干", "6902345678901", "包", "6.80", "4.50", 15);
        addGoods(s1, snack, null, "薯片", "6902345678902", "袋", "7.50", "5.00", 8);
        addGoods(s1, snack, null, "散装花生", "", "斤", "12.00", "8.00", 30);
        addGoods(s1, daily, null, "纸巾", "6903456789012", "包", "2.50", "1.50", 60);
        addGoods(s1, daily, null, "牙刷", "6903456789013", "支", "9.90", "5.00", 3).warnSwitch = 1;
        goods.get(goods.size() - 1).warnStock = 5;
        addGoods(s1, smoke, null, "某品牌(软)", "6901028000011", "条", "250.00", "230.00", 10);
        Cat d2 = addCat(s2, 0, "饮料", 1), f2 = addCat(s2, 0, "食品", 2);
        addGoods(s2, d2, null, "奶茶", "6905678901234", "杯", "12.00", "6.00", 40);
        addGoods(s2, d2, null, "咖啡", "6905678901235", "杯", "18.00", "8.00", 25);
        addGoods(s2, f2, null, "面包", "6905678901236", "个", "8.00", "4.00", 12);

        addMember(s1, "13900000001", "张三", 0, "100.00", "20.00", 35);
        addMember(s1, "13900000002", "李四", 1, "500.00", "50.00", 120);
        addMember(s2, "13900000003", "王五", 0, "80.00", "0.00", 5);
        String future = LocalDate.now().plusYears(1).format(DAY), past = LocalDate.now().minusDays(1).format(DAY);
        addCoupon(1, "CP5", "满20减5", "5.00", "20.00", future, null);
        addCoupon(1, "CP10", "满50减10", "10.00", "50.00", future, null);
        addCoupon(0, "CPALL", "通用3元券", "3.00", "0.00", future, null);
        addCoupon(1, "CPOLD", "过期券", "5.00", "0.00", past, null);
        addCoupon(1, "CPUSED", "已用券", "5.00", "0.00", future, "R0");

        Creditor cr = new Creditor();
        cr.id = id(); cr.shopId = 1; cr.name = "李经理"; cr.mobile = "13700000001"; cr.created = now();
        creditors.add(cr);
        Supplier sp = new Supplier();
        sp.id = id(); sp.shopId = 1; sp.name = "某某批发"; sp.contact = "王五"; sp.mobile = "13600000001";
        sp.address = "批发市场A区1号"; sp.remark = "饮料供应"; sp.created = now();
        suppliers.add(sp);

        message(1, 0, "欢迎使用收银系统");
        message(1, 0, "商品【牙刷】库存不足");
        message(1, cashier.id, "请于今日下班前完成交班");
        message(2, 0, "二号店本周盘点");

        tobaccoAccounts.add("100200300400");
        tobaccoAccounts.add("100200300401");
        tobaccoCatalogue.add(tline("6901028000011", "某品牌(软)", "230.00", 0));
        tobaccoCatalogue.add(tline("6901028000028", "某品牌(硬)", "180.00", 0));
        tobaccoCatalogue.add(tline("6901028000035", "某品牌(细支)", "260.00", 0));
        String d0 = today(), d1 = LocalDate.now().minusDays(1).format(DAY);
        addTOrder("100200300400", "YC" + d0.replace("-", "") + "001", d0,
                tline("6901028000011", "某品牌(软)", "230.00", 5), tline("6901028000028", "某品牌(硬)", "180.00", 3));
        addTOrder("100200300400", "YC" + d1.replace("-", "") + "001", d1, tline("6901028000035", "某品牌(细支)", "260.00", 2));

        // one closed shift for the handover records
        Shift old = new Shift();
        old.id = id(); old.userId = cashier.id; old.shopId = 1; old.viewed = true;
        old.start = LocalDateTime.now().minusDays(1).withHour(8).withMinute(0).withSecond(0).format(DT);
        old.end = LocalDateTime.now().minusDays(1).withHour(18).withMinute(0).withSecond(0).format(DT);
        String[][] figs = {{"total_today", "120.00"}, {"sales_sum", "6"}, {"discount_amount", "5.00"}, {"net_receipts", "115.00"},
                {"cash_amount", "60.00"}, {"mobile_amount", "40.00"}, {"member_amount", "15.00"}, {"recharge_amount", "100.00"},
                {"recharge_sum", "1"}, {"gift_money", "10.00"}};
        for (String[] f : figs) old.add(f[0], new BigDecimal(f[1]));
        shifts.add(old);
    }
}
