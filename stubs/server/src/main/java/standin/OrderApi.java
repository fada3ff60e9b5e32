/*
 * Stand-in backend for the cashier app (not the real backend): settlement (calculate, submit, pay by Scan,
 * Cash, Membercard, Credit and Qrcode), orders and refunds, members and recharge, coupons and creditors.
 */
package standin;

import static standin.Main.fail;
import static standin.Main.map;
import static standin.Main.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import standin.Main.Req;
import standin.Store.Coupon;
import standin.Store.Creditor;
import standin.Store.Goods;
import standin.Store.Line;
import standin.Store.Member;
import standin.Store.Order;
import standin.Store.Shift;
import standin.Store.Shop;
import standin.Store.User;

public class OrderApi {

    static final List<String> PAY_CODES = Arrays.asList("Scan", "Qrcode", "Cash", "Membercard", "Credit");
    static final BigDecimal ZERO = BigDecimal.ZERO;

    static String label(String payFrom) {
        switch (payFrom) {
            case "Cash": return "现金支付";
            case "Qrcode": return "客户扫码支付";
            case "Scan": return "微信主扫支付";
            case "Membercard": return "会员卡扣款";
            case "Credit": return "签单支付";
            default: return "其他";
        }
    }

    static Coupon coupon(Shop sh, String code, BigDecimal total) {
        for (Coupon c : Store.coupons)
            if (c.code.equalsIgnoreCase(code) && (c.shopId == 0 || c.shopId == sh.id)) {
                if (c.usedBy != null) throw fail("优惠券已使用");
                if (c.expire.compareTo(Store.today()) < 0) throw fail("优惠券已过期");
                if (total != null && total.compareTo(c.min) < 0) throw fail("未满" + Store.s(c.min) + "，优惠券不可用");
                return c;
            }
        throw fail("优惠券不存在");
    }

    /** The "goods" JSON array of calculate/submitOrder as order lines (not stored yet). */
    static List<Line> lines(Shop sh, String json) {
        List<Line> out = new ArrayList<>();
        JsonArray arr;
        try { arr = JsonParser.parseString(json).getAsJsonArray(); } catch (Exception e) { throw fail("请选择商品"); }
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject();
            Line l = new Line();
            try {
                l.goodsId = o.has("goods_id") && !o.get("goods_id").getAsString().isEmpty() ? (int) Double.parseDouble(o.get("goods_id").getAsString()) : 0;
                l.num = o.get("num").getAsInt();
                l.price = Store.m(o.get("price").getAsString());
            } catch (Exception x) { throw fail("商品数据格式错误"); }
            if (l.num <= 0 || l.price.signum() < 0) throw fail("商品数量或价格错误");
            if (l.goodsId == 0) { l.name = "无码商品"; l.code = ""; }
            else {
                Goods g = Store.goods(sh, l.goodsId);
                if (g == null || g.recycled) throw fail("商品不存在或已下架");
                l.name = g.name; l.code = g.code();
            }
            out.add(l);
        }
        if (out.isEmpty()) throw fail("请选择商品");
        return out;
    }
    static BigDecimal sum(List<Line> ls) {
        BigDecimal t = ZERO;
        for (Line l : ls) t = t.add(l.price.multiply(BigDecimal.valueOf(l.num)));
        return Store.m(t);
    }
    static BigDecimal lenient(String s) { BigDecimal b = Store.money(s); return b == null || b.signum() < 0 ? ZERO : b; }

    static Order create(Shop sh, User u, List<Line> ls, String payment, String member, String sign, String couponCode, BigDecimal erase) {
        Order o = new Order();
        o.no = Store.number("R"); o.shopId = sh.id; o.userId = u.id; o.payFrom = payment; o.payName = label(payment);
        o.memberMobile = member; o.signMobile = sign; o.created = Store.now();
        for (Line l : ls) { l.id = Store.id(); o.lines.add(l); }
        o.total = sum(ls);
        BigDecimal cm = ZERO;
        if (!couponCode.isEmpty()) { Coupon c = coupon(sh, couponCode, o.total); cm = c.value.min(o.total); o.couponCode = c.code; }
        o.erase = Store.m(erase.min(o.total.subtract(cm)));
        o.coupon = Store.m(cm.add(o.erase));
        o.real = Store.m(o.total.subtract(o.coupon).max(ZERO));
        Store.orders.add(o);
        return o;
    }

    /** Marks an order paid: stock out, sale counts, coupon used, shift totals, WebSocket notify. */
    static void markPaid(Order o, String payFrom, String payName) {
        Shop sh = Store.shop(o.shopId);
        User u = Store.user(o.userId);
        o.isPay = 1; o.status = "已付款"; o.payFrom = payFrom; o.payName = payName; o.payTime = Store.now();
        if (!payFrom.equals("Cash")) { o.userPay = o.real; o.payBack = ZERO; }
        Store.Bill b = null;
        for (Line l : o.lines) {
            Goods g = l.goodsId == 0 ? null : Store.goods(sh, l.goodsId);
            if (g == null) continue;
            if (b == null) b = GoodsApi.bill(sh, u, 2, 11, "销售 " + o.no, 0);
            GoodsApi.move(b, g, l.num, l.price);
            g.saleNum += l.num;
        }
        if (!o.couponCode.isEmpty()) for (Coupon c : Store.coupons) if (c.code.equals(o.couponCode)) c.usedBy = o.no;
        Shift s = Store.shift(u, sh);
        s.add("total_today", o.total); s.add("sales_sum", BigDecimal.ONE); s.add("discount_amount", o.coupon); s.add("net_receipts", o.real);
        s.add(payFrom.equals("Cash") ? "cash_amount" : payFrom.equals("Membercard") ? "member_amount" : payFrom.equals("Credit") ? "on_credit_amount" : "mobile_amount", o.real);
        PayNotify.paid(o);
    }
    static void payQrcode(Order o) {
        if (o.isPay == 1) { PayNotify.paid(o); return; }
        markPaid(o, "Qrcode", "客户扫码支付");
    }

    static Map<String, Object> payJson(Order o, boolean ok, String msg) {
        return map("order_no", o.no, "is_pay", o.isPay, "status", ok, "msg", msg, "error_msg", "", "pay_url", "",
                "order", map("createTime", o.created, "order_no", o.no, "real_total_money", Store.s(o.real)));
    }
    static Map<String, Object> orderRow(Order o) {
        return map("order_no", o.no, "create_time", o.created, "total_money", Store.s(o.total), "real_total_money", Store.s(o.real),
                "pay_type", o.payName, "pay_from", o.payFrom, "order_status", o.status, "is_pay", o.isPay, "is_refund", o.isRefund);
    }
    static Map<String, Object> customer(Member m) {
        return map("id", m.id, "mobile", m.mobile, "phoneNationCode", m.nation, "name", m.name, "sex", m.sex, "money", m.money,
                "give_money", m.give, "point", m.point, "birthday", m.created.substring(0, 10), "create_time", m.created);
    }
    static Member needMember(Shop sh, String mobile, String nation) {
        Member m = Store.member(sh, mobile.trim(), nation);
        if (m == null) throw fail("会员不存在");
        return m;
    }
    static Creditor needCreditor(Req r) {
        for (Creditor c : Store.creditors) if (c.id == r.i("creditorId") && c.shopId == r.shop.id) return c;
        throw fail("签单人不存在");
    }
    static void checkCreditor(Req r, Creditor self) {
        if (r.p("creditor_name").trim().isEmpty()) throw fail("请输入签单人姓名");
        if (r.p("mobile").trim().isEmpty()) throw fail("请输入手机号");
        Creditor other = Store.creditor(r.shop, r.p("mobile").trim());
        if (other != null && other != self) throw fail("该手机号的签单人已存在");
    }

    static void register() {
        route("retail/order/getAvailablePayment", r -> {
            List<Object> l = new ArrayList<>();
            for (String p : r.shop.payments) l.add(map("payCode", p, "payName", p.equals("Scan") ? "商家扫码" : p.equals("Qrcode") ? "客户扫码" : label(p)));
            return map("available_payments", l);
        });
        route("retail/order/calculate", r -> {
            List<Line> ls = lines(r.shop, r.p("goods"));
            if (!r.p("member_mobile").trim().isEmpty()) needMember(r.shop, r.p("member_mobile"), null);
            BigDecimal total = sum(ls), cm = ZERO;
            if (!r.p("coupon_code").trim().isEmpty()) cm = coupon(r.shop, r.p("coupon_code").trim(), total).value.min(total);
            BigDecimal need = total.subtract(cm).subtract(lenient(r.p("erase"))).subtract(lenient(r.p("reduction_amount"))).max(ZERO);
            return map("order", map("originalMoney", Store.s(total), "couponMoney", Store.s(cm), "needPay", Store.s(need)));
        });
        route("retail/order/submitOrder", r -> {
            String key = r.user.id + "/" + r.shop.id + "/" + r.p("dedup_key");
            if (!r.p("dedup_key").isEmpty() && Store.dedup.containsKey(key)) return payJson(Store.dedup.get(key), true, "");
            String payment = r.p("payment").trim(), member = r.p("member_mobile").trim(), sign = r.p("sign_mobile").trim();
            if (!PAY_CODES.contains(payment) || !r.shop.payments.contains(payment)) throw fail("请选择支付方式");
            List<Line> ls = lines(r.shop, r.p("goods"));
            if (!member.isEmpty()) needMember(r.shop, member, null);
            if (payment.equals("Membercard") && member.isEmpty()) throw fail("请先登录会员");
            if (payment.equals("Credit") && sign.isEmpty()) throw fail("请选择签单人");
            if (payment.equals("Credit") && Store.creditor(r.shop, sign) == null) throw fail("签单人不存在");
            Order o = create(r.shop, r.user, ls, payment, member, sign, r.p("coupon_code").trim(), lenient(r.p("erase")));
            o.dedup = r.p("dedup_key");
            if (payment.equals("Cash") && Store.money(r.p("user_pay_money")) != null) o.userPay = Store.money(r.p("user_pay_money"));
            if (!o.dedup.isEmpty()) Store.dedup.put(key, o);
            if (o.real.signum() == 0) markPaid(o, payment, label(payment));
            return payJson(o, true, "");
        });
        route("retail/order/getAgentPayment", r -> {
            Order o = Store.order(r.shop, r.p("order_no").trim());
            if (o == null) throw fail("订单不存在");
            if (o.isPay == 1) return payJson(o, true, "");
            String code = r.p("pay_code").trim();
            switch (code) {
                case "Cash": {
                    BigDecimal paid = Store.money(r.p("user_pay_money"));
                    if (paid == null) paid = o.userPay.signum() > 0 ? o.userPay : o.real;
                    if (paid.compareTo(o.real) < 0) return payJson(o, false, "实收金额不足");
                    o.userPay = paid; o.payBack = Store.m(paid.subtract(o.real));
                    markPaid(o, "Cash", label("Cash"));
                    break;
                }
                case "Scan": {
                    String auth = r.p("auth_code").trim();
                    if (auth.isEmpty()) return payJson(o, false, "请扫描顾客付款码");
                    if (auth.startsWith("99")) return payJson(o, false, "付款码无效，请顾客刷新后重试");
                    int pre = auth.length() >= 2 && Character.isDigit(auth.charAt(0)) && Character.isDigit(auth.charAt(1)) ? Integer.parseInt(auth.substring(0, 2)) : 0;
                    markPaid(o, "Scan", pre >= 25 && pre <= 30 ? "支付宝主扫" : "微信主扫支付");
                    break;
                }
                case "Membercard": {
                    String mobile = !o.memberMobile.isEmpty() ? o.memberMobile : r.p("member_mobile").trim();
                    Member m = mobile.isEmpty() ? null : Store.member(r.shop, mobile, null);
                    if (m == null) return payJson(o, false, "请先登录会员");
                    if (m.money.add(m.give).compareTo(o.real) < 0) return payJson(o, false, "会员余额不足");
                    BigDecimal fromMoney = m.money.min(o.real);
                    m.money = m.money.subtract(fromMoney);
                    m.give = m.give.subtract(o.real.subtract(fromMoney));
                    m.point += o.real.intValue();
                    o.memberMobile = m.mobile;
                    markPaid(o, "Membercard", label("Membercard"));
                    break;
                }
                case "Credit": {
                    Creditor c = o.signMobile.isEmpty() ? null : Store.creditor(r.shop, o.signMobile);
                    if (c == null) return payJson(o, false, "请选择签单人");
                    c.debt = c.debt.add(o.real);
                    markPaid(o, "Credit", label("Credit"));
                    break;
                }
                case "Qrcode": {
                    o.payFrom = "Qrcode"; o.payName = label("Qrcode");
                    Map<String, Object> j = payJson(o, true, "");
                    j.put("pay_url", Main.base() + "/pay/qr/" + o.no);
                    return j;
                }
                default: throw fail("不支持的支付方式");
            }
            return payJson(o, true, "");
        });
        route("retail/order/orderList", r -> {
            List<LocalDate> days = new ArrayList<>();
            Matcher mt = Pattern.compile("(\\d{4})[-./](\\d{1,2})[-./](\\d{1,2})").matcher(r.p("time_range"));
            while (mt.find() && days.size() < 2)
                days.add(LocalDate.of(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2)), Integer.parseInt(mt.group(3))));
            String no = r.p("order_no").trim(), pay = r.p("pay_type").trim();
            List<Object> l = new ArrayList<>();
            for (int i = Store.orders.size() - 1; i >= 0; i--) {
                Order o = Store.orders.get(i);
                LocalDate d = LocalDate.parse(o.created.substring(0, 10));
                if (o.shopId != r.shop.id || !o.no.toUpperCase().contains(no.toUpperCase())) continue;
                if (!days.isEmpty() && (d.isBefore(days.get(0)) || d.isAfter(days.get(days.size() - 1)))) continue;
                if (!pay.isEmpty() && !pay.equals(o.payFrom) && !pay.equals(o.payName)) continue;
                l.add(orderRow(o));
            }
            return map("data", Main.page(l, r.i("page"), 20));
        });
        route("retail/order/detail", r -> {
            Order o = Store.order(r.shop, r.p("order_no").trim());
            if (o == null) throw fail("订单不存在");
            Member m = o.memberMobile.isEmpty() ? null : Store.member(r.shop, o.memberMobile, null);
            List<Object> gl = new ArrayList<>();
            for (Line l : o.lines)
                gl.add(map("id", l.id, "goodsName", l.name, "goodsCode", l.code, "goodsNum", l.num, "goodsPrice", l.price, "refunded_num", l.refunded));
            Map<String, Object> j = orderRow(o);
            j.putAll(map("user_name", m == null ? "" : m.name, "shop_name", r.shop.name, "pay_name", o.payName, "coupon_money", Store.s(o.coupon),
                    "erase_money", Store.s(o.erase), "user_pay_money", Store.s(o.isPay == 1 ? o.userPay : ZERO),
                    "pay_back_money", Store.s(o.payBack), "pay_time", o.payTime, "refund_money", Store.s(o.refunded), "goods_list", gl));
            return j;
        });
        route("retail/order/refund", r -> {
            Order o = Store.order(r.shop, r.p("order_no").trim());
            if (o == null) throw fail("订单不存在");
            if (o.isPay != 1) throw fail("订单未支付，不能退款");
            if (o.status.equals("已退单")) throw fail("订单已全部退款");
            JsonArray arr;
            try { arr = JsonParser.parseString(r.p("goods")).getAsJsonArray(); } catch (Exception e) { throw fail("请选择退款商品"); }
            if (arr.size() == 0) throw fail("请选择退款商品");
            List<Object[]> picks = new ArrayList<>();
            BigDecimal amount = ZERO;
            for (JsonElement e : arr) {
                JsonObject j = e.getAsJsonObject();
                Line line = null;
                for (Line l : o.lines) if (j.has("id") && String.valueOf(l.id).equals(j.get("id").getAsString())) line = l;
                int num = j.has("num") ? j.get("num").getAsInt() : 0;
                if (line == null) throw fail("退款商品不存在");
                if (num <= 0 || num > line.num - line.refunded) throw fail("商品【" + line.name + "】退款数量错误");
                picks.add(new Object[]{line, num});
                amount = amount.add(line.price.multiply(BigDecimal.valueOf(num)));
            }
            if (o.total.signum() > 0) amount = amount.multiply(o.real).divide(o.total, 2, java.math.RoundingMode.HALF_UP);
            amount = Store.m(amount.min(o.real.subtract(o.refunded)));
            Shop sh = r.shop;
            Store.Bill b = null;
            for (Object[] p : picks) {
                Line l = (Line) p[0];
                int num = (int) p[1];
                l.refunded += num;
                Goods g = l.goodsId == 0 ? null : Store.goods(sh, l.goodsId);
                if (g == null) continue;
                if (b == null) b = GoodsApi.bill(sh, r.user, 1, 2, "退货 " + o.no, 0);
                GoodsApi.move(b, g, num, l.price);
                g.saleNum -= num;
            }
            if (o.payFrom.equals("Membercard")) { Member m = Store.member(sh, o.memberMobile, null); if (m != null) m.money = m.money.add(amount); }
            if (o.payFrom.equals("Credit")) { Creditor c = Store.creditor(sh, o.signMobile); if (c != null) c.debt = c.debt.subtract(amount).max(ZERO); }
            o.refunded = o.refunded.add(amount);
            o.isRefund = 1;
            if (o.lines.stream().allMatch(l -> l.refunded >= l.num)) o.status = "已退单";
            Shift s = Store.shift(r.user, sh);
            s.add("refund_amount", amount); s.add("refund_sum", BigDecimal.ONE);
            if (!o.payFrom.equals("Membercard") && !o.payFrom.equals("Credit")) s.add("refund_taken", amount);
            return map("order_no", o.no, "refund_money", Store.s(amount));
        });

        // ---- members and recharge ----
        route("retail/Customer/login", r -> {
            if (r.p("mobile").trim().isEmpty()) throw fail("请输入手机号");
            return customer(needMember(r.shop, r.p("mobile"), r.p("phoneNationCode").trim()));
        });
        route("retail/Customer/info", r -> customer(needMember(r.shop, r.p("mobile"), null)));
        route("retail/customer/lists", r -> {
            String phone = r.p("phone").trim(), nation = r.p("phoneNationCode").trim();
            List<Object> l = new ArrayList<>();
            for (int i = Store.members.size() - 1; i >= 0; i--) {
                Member m = Store.members.get(i);
                if (m.shopId == r.shop.id && m.mobile.contains(phone) && (nation.isEmpty() || nation.equals(m.nation)))
                    l.add(map("id", m.id, "realname", m.name, "phone", m.mobile, "userPhone", m.mobile, "create_time", m.created,
                            "sex", m.sex, "money", m.money.add(m.give), "point", m.point));
            }
            return map("data", l);
        });
        route("retail/customer/add", r -> {
            String mobile = r.p("mobile").trim(), name = r.p("name").trim(), nation = r.p("phoneNationCode").trim();
            if (mobile.isEmpty()) throw fail("请输入手机号");
            if (name.isEmpty()) throw fail("请输入会员姓名");
            if (Store.member(r.shop, mobile, null) != null) throw fail("会员已存在");
            Member m = Store.addMember(r.shop, mobile, name, r.p("gender").trim().equals("1") ? 1 : 0, "0", "0", 0);
            if (!nation.isEmpty()) m.nation = nation;
            r.msg = "添加成功";
            return customer(m);
        });
        route("retail/Charge/outlinePay", r -> {
            Member m = needMember(r.shop, r.p("mobile"), null);
            BigDecimal pay = Store.money(r.p("money"));
            if (pay == null || pay.signum() <= 0) throw fail("请输入正确的充值金额");
            Store.Recharge rc = new Store.Recharge();
            rc.no = Store.number("C"); rc.member = m; rc.pay = pay; rc.user = r.user; rc.shop = r.shop;
            rc.gift = Store.m(pay.compareTo(new BigDecimal(500)) >= 0 ? new BigDecimal(80) : pay.compareTo(new BigDecimal(100)) >= 0 ? BigDecimal.TEN : ZERO);
            Store.recharges.put(rc.no, rc);
            return map("order_no", rc.no, "pay_money", rc.pay, "gift_money", rc.gift, "is_pay", 0);
        });
        route("retail/Charge/completePay", r -> {
            Store.Recharge rc = Store.recharges.get(r.p("orderno").trim());
            if (rc == null || rc.shop != r.shop) throw fail("充值订单不存在");
            if (!rc.paid) {
                rc.paid = true;
                rc.member.money = rc.member.money.add(rc.pay);
                rc.member.give = rc.member.give.add(rc.gift);
                Shift s = Store.shift(r.user, r.shop);
                s.add("recharge_amount", rc.pay); s.add("recharge_sum", BigDecimal.ONE); s.add("gift_money", rc.gift);
            }
            return map("order_no", rc.no, "pay_money", rc.pay, "gift_money", rc.gift, "is_pay", 1);
        });
        route("retail/coupon/search", r -> {
            Coupon c = coupon(r.shop, r.p("code").trim(), null);
            return map("code", c.code, "couponValue", Store.s(c.value), "title", c.title, "min_amount", Store.s(c.min), "expire_time", c.expire, "status", 0);
        });

        // ---- creditors ----
        route("retail/creditor/creditorList", r -> {
            List<Object> l = new ArrayList<>();
            for (Creditor c : Store.creditors)
                if (c.shopId == r.shop.id && c.mobile.contains(r.p("mobile").trim()) && c.name.contains(r.p("creditor_name").trim()))
                    l.add(map("creditorId", c.id, "creditor_name", c.name, "mobile", c.mobile, "create_time", c.created, "debt", Store.s(c.debt)));
            return map("data", l);
        });
        route("retail/creditor/add", r -> {
            checkCreditor(r, null);
            Creditor c = new Creditor();
            c.id = Store.id(); c.shopId = r.shop.id; c.name = r.p("creditor_name").trim(); c.mobile = r.p("mobile").trim(); c.created = Store.now();
            Store.creditors.add(c);
            return map("creditorId", c.id);
        });
        route("retail/creditor/edit", r -> {
            Creditor c = needCreditor(r);
            checkCreditor(r, c);
            c.name = r.p("creditor_name").trim(); c.mobile = r.p("mobile").trim();
            return map("creditorId", c.id);
        });
        route("retail/creditor/del", r -> {
            Creditor c = needCreditor(r);
            if (c.debt.signum() > 0) throw fail("该签单人还有未结清的签单，不能删除");
            Store.creditors.remove(c);
            return null;
        });
    }

    /** Two paid orders of today for the seed cashier in shop 1, made through the normal order path. */
    static void seedOrders() {
        Shop sh = Store.shop(1);
        User u = Store.users.get(0);
        List<Line> a = lines(sh, "[{\"goods_id\":\"" + Store.goodsByCode(sh, "6901234567890").id + "\",\"num\":2,\"price\":\"3.50\"},"
                + "{\"goods_id\":\"" + Store.goodsByCode(sh, "6902345678902").id + "\",\"num\":1,\"price\":\"7.50\"}]");
        Order o1 = create(sh, u, a, "Cash", "", "", "", ZERO);
        o1.userPay = Store.m("20"); o1.payBack = Store.m(o1.userPay.subtract(o1.real));
        markPaid(o1, "Cash", label("Cash"));
        List<Line> b = lines(sh, "[{\"goods_id\":\"" + Store.goodsByCode(sh, "6901234567893").id + "\",\"num\":3,\"price\":\"2.00\"}]");
        Order o2 = create(sh, u, b, "Membercard", "13900000001", "", "", ZERO);
        Member m = Store.member(sh, "13900000001", null);
        m.money = m.money.subtract(o2.real);
        m.point += o2.real.intValue();
        markPaid(o2, "Membercard", label("Membercard"));
    }
}
