/*
 * Stand-in backend for the cashier app (not the real backend): login and SMS password reset (codes kept in an
 * outbox, there is no SMS service), user and shop info, web token and web pages, back-office menu, ads,
 * update check, messages, handover shifts and the tobacco purchase sync.
 */
package standin;

import static standin.Main.fail;
import static standin.Main.map;
import static standin.Main.open;
import static standin.Main.route;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import standin.Main.Req;
import standin.Store.Goods;
import standin.Store.Shift;
import standin.Store.Shop;
import standin.Store.TLine;
import standin.Store.TOrder;
import standin.Store.User;

public class ShopApi {

    static final String LATEST = System.getProperty("latest", "2.3.2");
    static final Random RANDOM = new Random();
    static final List<String> COUNTS = Arrays.asList("sales_sum", "recharge_sum", "refund_sum");
    static final String[] FIGURES = {"total_today", "sales_sum", "discount_amount", "net_receipts", "cash_amount", "mobile_amount",
            "member_amount", "on_credit_amount", "recharge_amount", "recharge_sum", "gift_money", "refund_amount", "refund_sum"};
    /** Back-office menu: {group id, group name, item id, item name, page}; the page is /admin/<page>. */
    static final String[][] MENU = {
            {"1", "经营概况", "101", "经营概况", "summary"},
            {"2", "商品管理", "201", "商品列表", "goods"}, {"2", "商品管理", "202", "新增商品", "goods-new"},
            {"2", "商品管理", "203", "商品分类", "cats"}, {"2", "商品管理", "204", "供应商", "suppliers"},
            {"3", "库存管理", "301", "库存查询", "stock"}, {"3", "库存管理", "302", "入库管理", "stock-in"},
            {"3", "库存管理", "303", "出库管理", "stock-out"}, {"3", "库存管理", "304", "库存盘点", "inventory"},
            {"3", "库存管理", "305", "库存预警", "warn"},
            {"4", "订单管理", "401", "订单列表", "orders"}, {"4", "订单管理", "402", "签单人", "creditors"}};
    /** Back-office menu groups with no items yet: {group id, group name}, listed after MENU's groups. */
    static final String[][] EMPTY_GROUPS = {{"5", "会员管理"}};

    static User findUser(String phone, String nation) {
        String n = nation == null || nation.trim().isEmpty() ? "86" : nation.trim();
        for (User u : Store.users) if (u.phone.equals(phone.trim()) && u.nation.equals(n)) return u;
        return null;
    }

    static Map<String, Object> figures(Shift s) {
        Map<String, Object> m = map("startTime", s.start, "endTime", s.end == null ? Store.now() : s.end);
        for (String k : FIGURES) m.put(k, COUNTS.contains(k) ? String.valueOf(s.get(k).intValue()) : Store.s(s.get(k)));
        m.put("accounts_receivable", Store.s(s.get("cash_amount").add(s.get("mobile_amount")).add(s.get("recharge_amount")).subtract(s.get("refund_taken"))));
        return m;
    }

    static String account(Req r) {
        String a = r.p("account").trim();
        if (!Store.tobaccoAccounts.contains(a)) throw fail("账号无效，请稍后重试或联系小云");
        return a;
    }
    static TOrder tobaccoOrder(Req r) {
        String a = account(r);
        for (TOrder o : Store.tobaccoOrders) if (o.account.equals(a) && o.no.equals(r.p("orderNo").trim())) return o;
        throw fail("订单不存在");
    }
    /** The shop's top-level tobacco category, made on first use. */
    static Store.Cat tobaccoCat(Shop sh) {
        for (Store.Cat c : Store.cats) if (c.shopId == sh.id && c.parentId == 0 && c.name.equals("卷烟")) return c;
        return Store.addCat(sh, 0, "卷烟", 99);
    }
    static Goods newTobaccoGoods(Shop sh, TLine t) {
        Goods g = Store.addGoods(sh, tobaccoCat(sh), null, t.name, t.qr, t.unit, "0.01", Store.s(t.price), 0);
        g.isSale = 0;
        return g;
    }
    static LocalDate day(String s, LocalDate dflt) {
        try { return LocalDate.parse(s.trim()); } catch (Exception e) { return dflt; }
    }

    static void register() {
        // ---- auth ----
        open("retail/auth/login", r -> {
            if (r.p("username").trim().isEmpty()) throw fail("请输入账号");
            if (r.p("password").trim().isEmpty()) throw fail("请输入密码");
            User u = findUser(r.p("username"), r.p("phoneNationCode"));
            String plain = Store.decrypt(r.p("password"));
            if (u == null || plain == null || !Store.hash(plain).equals(u.pwHash)) throw fail("账号或密码错误");
            Store.Session s = new Store.Session();
            s.token = Store.token("t_"); s.refresh = Store.token("r_"); s.user = u; s.created = LocalDateTime.now();
            Store.sessions.put(s.token, s);
            for (Shift sh : Store.shifts) if (sh.userId == u.id && sh.end == null && sh.viewed) sh.end = Store.now();
            Store.shift(u, Store.shop(u.shops.get(0)));
            return map("token", s.token, "refresh_token", s.refresh, "user_sign", u.sign, "manager", u.manager, "isManager", u.manager);
        });
        open("retail/auth/getSms", r -> {
            User u = findUser(r.p("username"), r.p("phoneNationCode"));
            if (u == null) throw fail("用户不存在");
            Store.Sms s = new Store.Sms();
            s.token = Store.token("sms_"); s.phone = u.phone; s.nation = u.nation; s.code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.expires = LocalDateTime.now().plusMinutes(10);
            Store.sms.put(s.token, s);
            Store.outbox.add(map("mobile", u.phone, "nation", u.nation, "code", s.code, "time", Store.now(), "text", "您的验证码是" + s.code + "，10分钟内有效"));
            System.out.println("SMS to +" + u.nation + " " + u.phone + ": code " + s.code);
            return map("token", s.token);
        });
        open("retail/auth/forgot", r -> {
            String t = r.header("token");
            if (t.isEmpty()) throw fail("请先获取验证码");
            Store.Sms s = Store.sms.get(t);
            if (s == null || s.expires.isBefore(LocalDateTime.now())) throw fail("验证码已过期");
            User u = findUser(r.p("username"), r.p("phoneNationCode"));
            if (u == null || !u.phone.equals(s.phone) || !s.code.equals(r.p("chkcode").trim())) throw fail("验证码错误");
            String plain = Store.decrypt(r.p("password"));
            if (plain == null || plain.isEmpty()) throw fail("请输入密码");
            u.pwHash = Store.hash(plain);
            Store.sms.remove(t);
            return null;
        });
        open("retail/auth/getPhoneNationCode", r -> map("list", Arrays.asList(map("code", "86", "name", "中国大陆"),
                map("code", "852", "name", "中國香港"), map("code", "853", "name", "中國澳門"), map("code", "886", "name", "中國台灣")), "default", "86"));
        route("retail/user/getInfo", r -> map("shop", map("shopId", r.shop.id, "shopName", r.shop.name, "shopImg", r.shop.img,
                        "shopAddress", r.shop.address, "shopTel", r.shop.tel, "tobacco_account", r.shop.tobacco, "currencySymbol", r.shop.currency),
                "userId", r.user.id, "userName", r.user.name, "userPhone", r.user.phone, "userPhoto", "", "role", r.user.role, "user_sign", r.user.sign));
        route("retail/user/getWebToken", r -> {
            Store.WebToken w = new Store.WebToken();
            w.token = Store.token("wt_"); w.rs = r.p("rs"); w.user = r.user; w.shop = r.shop; w.expires = LocalDateTime.now().plusMinutes(5);
            Store.webTokens.put(w.token, w);
            return map("token", w.token, "rs", w.rs);
        });

        // ---- shops ----
        route("retail/shops/lists", r -> {
            List<Object> l = new ArrayList<>();
            for (int id : r.user.shops) {
                Shop s = Store.shop(id);
                l.add(map("shopId", s.id, "shopName", s.name, "shopImg", s.img, "shopAtive", s.active, "shop_type", s.type));
            }
            return map("data", l);
        });
        route("retail/shops/getShopCurrencySymbol", r -> map("currencySymbol", r.shop.currency));

        // ---- menu, ads, update ----
        route("retail/Menu/index", r -> {
            List<Object> groups = new ArrayList<>();
            Map<String, Object> g = null;
            for (String[] m : MENU) {
                if (g == null || !g.get("menuId").equals(Integer.parseInt(m[0]))) {
                    g = map("menuId", Integer.parseInt(m[0]), "menuName", m[1], "list", new ArrayList<>());
                    groups.add(g);
                }
                ((List<Object>) g.get("list")).add(map("menuId", Integer.parseInt(m[2]), "menuName", m[3], "menuUrl", Main.base() + "/admin/" + m[4]));
            }
            for (String[] e : EMPTY_GROUPS) groups.add(map("menuId", Integer.parseInt(e[0]), "menuName", e[1], "list", new ArrayList<>()));
            return groups;
        });
        route("retail/user/getPayGG", r -> {
            List<Object> l = new ArrayList<>();
            for (String a : r.shop.ads) l.add(map("img", a));
            return map("data", l);
        });
        open("retail/common/checkUpdate", r -> {
            String v = r.p("version").trim();
            boolean need = !v.isEmpty() && compare(v, LATEST) < 0;
            return map("now", v, "need_update", need, "newest", map("version", LATEST, "create_at", 1714521600,
                    "package", Main.base() + "/static/app-" + LATEST + ".apk", "remark", "修复已知问题", "create_at_date", "2024-05-01"));
        });

        // ---- messages ----
        route("retail/user/messagesList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = Store.msgs.size() - 1; i >= 0; i--) {
                Store.Msg m = Store.msgs.get(i);
                if (m.shopId == r.shop.id && (m.userId == 0 || m.userId == r.user.id))
                    l.add(map("id", m.id, "msgContent", m.content, "createTime", m.time, "msgStatus", m.status));
            }
            return map("data", Main.page(l, r.i("page"), 20));
        });
        route("retail/user/readMessage", r -> {
            for (Store.Msg m : Store.msgs)
                if (m.id == r.i("id") && m.shopId == r.shop.id && (m.userId == 0 || m.userId == r.user.id)) { m.status = 1; return null; }
            throw fail("消息不存在");
        });

        // ---- handover ----
        route("retail/user/businessDetails", r -> {
            Shift s = Store.shift(r.user, r.shop);
            s.viewed = true;
            return map("status", figures(s), "msg", "", "data", new ArrayList<>());
        });
        route("retail/user/businessList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = Store.shifts.size() - 1; i >= 0; i--) {
                Shift s = Store.shifts.get(i);
                if (s.userId == r.user.id && s.shopId == r.shop.id && s.end != null) l.add(figures(s));
            }
            return map("data", Main.page(l, r.i("page"), 20));
        });

        // ---- tobacco ----
        route("tobacco/sync/purchaseItem", r -> {
            int added = 0;
            for (TLine t : Store.tobaccoCatalogue)
                if (Store.goodsByCode(r.shop, t.qr) == null) { newTobaccoGoods(r.shop, t); added++; }
            return map("added", added);
        });
        route("tobacco/sync/purchaseOrder", r -> {
            String a = account(r);
            LocalDate from = day(r.p("start_time"), LocalDate.MIN), to = day(r.p("end_time"), LocalDate.MAX);
            List<Object> l = new ArrayList<>();
            for (TOrder o : Store.tobaccoOrders) {
                LocalDate d = LocalDate.parse(o.date);
                if (!o.account.equals(a) || d.isBefore(from) || d.isAfter(to)) continue;
                int qty = 0;
                BigDecimal amount = BigDecimal.ZERO;
                for (TLine t : o.lines) { qty += t.qty; amount = amount.add(t.price.multiply(BigDecimal.valueOf(t.qty))); }
                l.add(map("orderNo", o.no, "orderDate", o.date, "quantity", qty, "amount", Store.s(amount), "has_confirm", o.confirmed));
            }
            return l;
        });
        route("tobacco/sync/purchaseOrderDetail", r -> {
            List<Object> l = new ArrayList<>();
            for (TLine t : tobaccoOrder(r).lines)
                l.add(map("qrCode", t.qr, "productName", t.name, "price", Store.s(t.price), "quantity", t.qty, "unit", t.unit));
            return l;
        });
        route("tobacco/sync/confirmPurchase", r -> {
            TOrder o = tobaccoOrder(r);
            if (o.confirmed) throw fail("该订单已入库");
            Store.Bill b = GoodsApi.bill(r.shop, r.user, 1, 1, "烟草订单 " + o.no, 0);
            for (TLine t : o.lines) {
                Goods g = Store.goodsByCode(r.shop, t.qr);
                if (g == null) g = newTobaccoGoods(r.shop, t);
                g.purchase = t.price;
                GoodsApi.move(b, g, t.qty, t.price);
            }
            o.confirmed = true;
            return map("order_no", b.no);
        });
        route("retail/order/allowSync", r -> {
            Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:\\s+(\\d{1,2}):(\\d{1,2}):(\\d{1,2}))?").matcher(r.p("end_time"));
            if (!m.find()) throw fail("请选择截止时间");
            LocalDateTime end = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))).atStartOfDay();
            if (m.group(4) != null)
                end = end.plusHours(Integer.parseInt(m.group(4))).plusMinutes(Integer.parseInt(m.group(5))).plusSeconds(Integer.parseInt(m.group(6)));
            else end = end.plusDays(1).minusSeconds(1);
            String until = end.format(Store.DT);
            int n = 0;
            for (Store.Order o : Store.orders)
                if (o.shopId == r.shop.id && o.isPay == 1 && o.created.compareTo(until) <= 0 && o.allowSync == 0) { o.allowSync = 1; n++; }
            return map("end_time", until, "count", n);
        });
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
    static int parse(String s) { try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }

    // ---- web pages ----
    /** GET /auth/loginByOtherPlatform: redeems a web token, sets the back-office cookie, redirects. */
    static void webLogin(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String token = nz(req.getParameter("token")), rs = nz(req.getParameter("rs")), origin = nz(req.getParameter("origin"));
        Store.WebToken w = Store.webTokens.get(token);
        Store.Session session = Store.sessions.get(origin);
        boolean ok = w != null && (w.rs.isEmpty() || rs.isEmpty() || w.rs.equals(rs))
                && (w.expires.isAfter(LocalDateTime.now()) || session != null && session.user == w.user);
        if (!ok) { Main.html(resp, "登录失败", "<p>登录凭证无效或已过期，请返回收银端重试。</p>"); return; }
        String sid = Store.token("ws_");
        Store.webSessions.put(sid, w);
        Main.cookie(resp, "SID", sid);
        String target = "/admin/";
        String redirect = req.getParameter("redirect_url");
        try {
            String host = redirect == null ? "" : nz(new URI(redirect).getHost());
            if (Arrays.asList("api.shop.example", "api.cashier.example", "localhost", "127.0.0.1").contains(host)) target = redirect;
        } catch (Exception ignored) { }
        resp.sendRedirect(target);
    }
    static String nz(String s) { return s == null ? "" : s; }

    /** /admin/<page>: a plain page naming the shop and the menu item, behind the web-login cookie. */
    static void adminPage(String path, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Store.WebToken w = null;
        if (req.getCookies() != null) for (Cookie c : req.getCookies()) if (c.getName().equals("SID")) w = Store.webSessions.get(c.getValue());
        if (w == null) { Main.html(resp, "未登录", "<p>请从收银端进入后台。</p>"); return; }
        String page = path.length() > 7 ? path.substring(7) : "";
        String title = "管理后台";
        StringBuilder nav = new StringBuilder("<p><a href=\"javascript:window.AndroidJs&&AndroidJs.switchApp()\">返回收银</a>");
        for (String[] m : MENU) {
            nav.append(" | <a href=\"/admin/").append(m[4]).append("\">").append(m[3]).append("</a>");
            if (m[4].equals(page)) title = m[3];
        }
        nav.append("</p><p>").append(Main.esc(w.shop.name)).append(" · ").append(Main.esc(w.user.name)).append("</p>");
        Main.html(resp, title, nav + (page.isEmpty() ? "<p>请选择菜单。</p>" : "<p>" + Main.esc(title) + "</p>"));
    }
}
