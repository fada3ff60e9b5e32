/*
 * Stand-in backend for the cashier app (not the real backend): goods, shop categories, stock (bills, flows,
 * warnings, shop stock settings) and suppliers, all on the in-memory store.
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import standin.Main.Req;
import standin.Store.Bill;
import standin.Store.BillItem;
import standin.Store.Cat;
import standin.Store.Goods;
import standin.Store.Shop;

public class GoodsApi {

    static final int[][] WAY_KEYS = {{1, 2, 3, 4}, {11, 12, 13, 14}};
    static final String[][] WAY_LABELS = {{"采购入库", "退货入库", "盘盈入库", "其他入库"}, {"销售出库", "报损出库", "盘亏出库", "其他出库"}};

    static String wayName(int way) {
        for (int t = 0; t < 2; t++) for (int i = 0; i < 4; i++) if (WAY_KEYS[t][i] == way) return WAY_LABELS[t][i];
        return "其他";
    }
    static String catName(int id) { Cat c = Store.cat(id); return c == null ? "" : c.name; }
    static boolean visible(Goods g) {
        Cat c1 = Store.cat(g.cat1), c2 = Store.cat(g.cat2);
        return (c1 == null || c1.isShow == 1) && (c2 == null || c2.isShow == 1);
    }
    static List<Goods> shopGoods(Shop sh) {
        List<Goods> l = new ArrayList<>();
        for (Goods g : Store.goods) if (g.shopId == sh.id) l.add(g);
        return l;
    }
    static int[] ids(String csv) {
        List<Integer> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(Integer.parseInt(x.trim()));
        if (l.isEmpty()) throw fail("请选择商品");
        return l.stream().mapToInt(Integer::intValue).toArray();
    }
    static Goods need(Shop sh, int id) {
        Goods g = Store.goods(sh, id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    static Map<String, Object> goodsJson(Goods g) {
        return map("id", String.valueOf(g.id), "name", g.name, "price", Store.s(g.price), "code", g.code(), "img", g.img,
                "stock", g.stock, "spec_id", 0, "spec", "", "goods_unit", g.unit, "is_no_code", 0,
                "goodsId", g.id, "goodsName", g.name, "cat1Name", catName(g.cat1), "productNo", g.productNo, "goodsSn", g.sn,
                "shopPrice", Store.s(g.price), "marketPrice", Store.s(g.market), "purchasePrice", Store.s(g.purchase),
                "saleNum", g.saleNum, "goodsStock", g.stock, "isSale", g.isSale, "weight", g.weight, "goodsUnit", g.unit,
                "goodsDesc", g.desc, "shopCatId1", g.cat1, "shopCatId2", g.cat2, "goodsImg", g.img, "goodsType", "0");
    }

    static boolean isWarn(Shop sh, Goods g) {
        if (g.warnSwitch == 1) return g.stock <= g.warnStock;
        return sh.warnSwitch == 1 && g.stock <= sh.warnCount;
    }
    static Map<String, Object> stockRow(Shop sh, Goods g) {
        return map("id", g.id, "goods_id", g.id, "goods_name", g.name, "goods_img", g.img, "goods_sn", g.code(),
                "goods_unit", g.unit, "goods_type", catName(g.cat1), "stock", g.stock, "locked_stock", g.locked,
                "create_time_fmt", g.created, "warn_stock_switch", g.warnSwitch, "warn_stock", g.warnStock, "is_warn", isWarn(sh, g) ? 1 : 0);
    }

    /** A new stock bill ("出入库单"); stock is changed by move(). */
    static Bill bill(Shop sh, Store.User u, int type, int way, String remark, int supplierId) {
        Bill b = new Bill();
        b.no = Store.number("S"); b.shopId = sh.id; b.type = type; b.way = way; b.remark = remark == null ? "" : remark;
        b.supplierId = supplierId; b.operator = u == null ? "系统" : u.name; b.operatorId = u == null ? 0 : u.id; b.time = Store.now(); b.date = Store.today();
        Store.bills.add(b);
        return b;
    }
    static void move(Bill b, Goods g, int count, BigDecimal price) {
        if (b.type == 2 && g.stock < count && b.way != 11) throw fail("商品【" + g.name + "】库存不足");
        boolean was = isWarn(Store.shop(g.shopId), g);
        g.stock += b.type == 1 ? count : -count;
        BillItem it = new BillItem();
        it.goodsId = g.id; it.count = count; it.name = g.name; it.sn = g.code(); it.unit = g.unit; it.img = g.img;
        it.price = price == null ? g.avgCost : price;
        b.items.add(it);
        if (!was && isWarn(Store.shop(g.shopId), g)) Store.message(g.shopId, 0, "商品【" + g.name + "】库存不足，当前库存" + g.stock);
    }
    static Map<String, Object> billRow(Bill b, String remark) {
        Store.Supplier sp = null;
        for (Store.Supplier x : Store.suppliers) if (x.id == b.supplierId) sp = x;
        return map("order_no", b.no, "type", b.type, "way", b.way, "way_name", wayName(b.way), "order_time_fmt", b.time,
                "date_fmt", b.date, "remark", remark, "operator", b.operator, "supplier_name", sp == null ? "" : sp.name);
    }

    static List<Object> catTree(Shop sh) {
        List<Cat> tops = new ArrayList<>();
        for (Cat c : Store.cats) if (c.shopId == sh.id && c.parentId == 0) tops.add(c);
        tops.sort(Comparator.comparingInt((Cat c) -> c.sort).thenComparingInt(c -> c.id));
        List<Object> out = new ArrayList<>();
        for (Cat t : tops) {
            List<Object> child = new ArrayList<>();
            List<Cat> kids = new ArrayList<>();
            for (Cat c : Store.cats) if (c.parentId == t.id) kids.add(c);
            kids.sort(Comparator.comparingInt((Cat c) -> c.sort).thenComparingInt(c -> c.id));
            for (Cat c : kids) child.add(map("catId", c.id, "catName", c.name, "catSort", c.sort, "parentId", c.parentId, "isShow", c.isShow));
            out.add(map("catId", t.id, "catName", t.name, "catSort", t.sort, "parentId", 0, "isShow", t.isShow, "childSize", child.size(), "child", child));
        }
        return out;
    }

    static void register() {
        // ---- categories ----
        route("retail/category/categoryList", r -> {
            List<Object> l = new ArrayList<>();
            for (Object o : catTree(r.shop)) {
                Map<?, ?> c = (Map<?, ?>) o;
                if ((int) c.get("isShow") == 1) l.add(map("cat_id", c.get("catId"), "cat_name", c.get("catName")));
            }
            return map("categories", l);
        });
        route("retail/shopcats/cateList", r -> catTree(r.shop));
        route("retail/shopcats/saveCate", r -> {
            String name = r.p("catName").trim();
            if (name.isEmpty()) throw fail("请输入分类名称");
            int parent = r.i("parentId");
            if (parent != 0) {
                Cat p = Store.cat(parent);
                if (p == null || p.shopId != r.shop.id) throw fail("上级分类不存在");
                if (p.parentId != 0) throw fail("最多只能有两级分类");
            }
            Cat c = r.i("catId") == 0 ? null : Store.cat(r.i("catId"));
            if (r.i("catId") != 0 && (c == null || c.shopId != r.shop.id)) throw fail("分类不存在");
            final Cat self = c;
            if (c != null && parent != 0 && (parent == c.id || Store.cats.stream().anyMatch(x -> x.parentId == self.id))) throw fail("最多只能有两级分类");
            if (c == null) c = Store.addCat(r.shop, parent, name, 0);
            c.name = name;
            c.parentId = parent;
            if (!r.p("catSort").trim().isEmpty()) c.sort = r.i("catSort");
            return map("catId", c.id);
        });
        route("retail/shopcats/delCate", r -> {
            Cat c = Store.cat(r.i("id"));
            if (c == null || c.shopId != r.shop.id) throw fail("分类不存在");
            List<Integer> gone = new ArrayList<>();
            for (Cat x : Store.cats) if (x == c || x.parentId == c.id) gone.add(x.id);
            Store.cats.removeIf(x -> gone.contains(x.id));
            for (Goods g : Store.goods) {
                if (gone.contains(g.cat1)) g.cat1 = 0;
                if (gone.contains(g.cat2)) g.cat2 = 0;
            }
            return null;
        });
        route("retail/shopcats/changeCatStatus", r -> {
            Cat c = Store.cat(r.i("id"));
            if (c == null || c.shopId != r.shop.id) throw fail("分类不存在");
            c.isShow = r.i("is_show") == 1 ? 1 : 0;
            return map("catId", c.id, "isShow", c.isShow);
        });

        // ---- goods ----
        route("retail/goods/goodsList", r -> {
            int cat = r.i("catid");
            List<Object> l = new ArrayList<>();
            for (Goods g : shopGoods(r.shop))
                if (g.isSale == 1 && !g.recycled && visible(g) && (cat == 0 || g.cat1 == cat || g.cat2 == cat)) l.add(goodsJson(g));
            return map("data", Main.page(l, r.i("page"), 50));
        });
        route("retail/goods/searchGoods", r -> {
            String k = r.p("keyword").trim();
            List<Object> exact = new ArrayList<>(), part = new ArrayList<>();
            if (!k.isEmpty()) for (Goods g : shopGoods(r.shop)) {
                if (g.isSale != 1 || g.recycled) continue;
                if (k.equals(g.productNo) || k.equals(g.sn) || k.equals(g.code())) exact.add(goodsJson(g));
                else if (g.name.contains(k) || g.code().contains(k)) part.add(goodsJson(g));
            }
            exact.addAll(part);
            return map("data", exact.size() > 50 ? exact.subList(0, 50) : exact);
        });
        route("retail/goods/backPageQuery", r -> {
            String type = r.p("searchType").trim(), name = r.p("goodsName").trim();
            int c1 = r.i("shopCatId1"), c2 = r.i("shopCatId2");
            List<Object> l = new ArrayList<>();
            for (Goods g : shopGoods(r.shop)) {
                boolean ok = type.equals("recycle") ? g.recycled : !g.recycled && (type.equals("store") ? g.isSale == 0 : g.isSale == 1);
                if (ok && (c1 == 0 || g.cat1 == c1) && (c2 == 0 || g.cat2 == c2) && (name.isEmpty() || g.name.contains(name))) l.add(goodsJson(g));
            }
            int size = r.i("page_size") > 0 ? r.i("page_size") : 20;
            return map("data", Main.page(l, r.i("page"), size));
        });
        route("retail/goods/getGoodsDetail", r -> goodsJson(need(r.shop, r.i("id"))));
        Main.Api save = r -> {
            boolean add = !r.http.getRequestURI().toLowerCase().endsWith("edit");
            String name = r.p("goodsName").trim();
            if (name.isEmpty()) throw fail("请输入商品名称");
            BigDecimal price = Store.money(r.p("shopPrice")), market = Store.money(r.p("marketPrice")), cost = Store.money(r.p("purchasePrice"));
            if (price == null || market == null || cost == null) throw fail("价格格式错误");
            int init;
            try { init = (int) Double.parseDouble(r.p("initStock").trim()); } catch (NumberFormatException e) { throw fail("库存格式错误"); }
            Goods g = add ? Store.addGoods(r.shop, null, null, name, "", "个", "0", "0", 0) : need(r.shop, r.i("goodsId"));
            if (add) g.img = "";
            g.name = name; g.price = price; g.market = market; g.purchase = cost;
            if (add) g.avgCost = cost;
            g.isSale = r.i("isSale") == 1 ? 1 : 0; g.unit = r.p("goodsUnit").trim(); g.weight = r.p("weight").trim(); g.desc = r.p("goodsDesc");
            if (!r.p("goodsSn").trim().isEmpty() || add) g.sn = r.p("goodsSn").trim().isEmpty() ? "SN" + g.id : r.p("goodsSn").trim();
            if (!r.p("productNo").trim().isEmpty()) g.productNo = r.p("productNo").trim();
            if (!r.p("goodsImg").isEmpty()) g.img = r.p("goodsImg");
            int c1 = r.i("shopCatId1"), c2 = r.i("shopCatId2");
            g.cat1 = c1; g.cat2 = c2;
            if (init != g.stock) {
                int diff = init - g.stock;
                Bill b = bill(r.shop, r.user, diff > 0 ? 1 : 2, diff > 0 ? 4 : 14, add ? "初始库存" : "编辑商品调整库存", 0);
                move(b, g, Math.abs(diff), g.purchase);
            }
            return map("goodsId", g.id);
        };
        route("retail/goods/add", save);
        route("retail/goods/edit", save);
        route("retail/goods/delete", r -> {
            for (int id : ids(r.p("goodsId"))) Store.goods.remove(need(r.shop, id));
            return null;
        });
        route("retail/goods/recycle", r -> {
            for (int id : ids(r.p("goodsId"))) need(r.shop, id).recycled = true;
            return null;
        });
        route("retail/goods/changeRecycleGoodsStatus", r -> {
            if (!r.p("status").trim().equals("normal")) throw fail("状态错误");
            for (int id : ids(r.p("ids"))) need(r.shop, id).recycled = false;
            return null;
        });

        // ---- stock ----
        route("retail/goods/getStockWays", r -> {
            List<Object> out = new ArrayList<>();
            for (int t = 0; t < 2; t++) {
                List<Object> ways = new ArrayList<>();
                for (int i = 0; i < 4; i++) ways.add(map("key", WAY_KEYS[t][i], "label", WAY_LABELS[t][i]));
                out.add(map("type", t + 1, "ways", ways));
            }
            return out;
        });
        route("retail/goodsstock/getSystemConfig", r -> map("stock_warn_switch", r.shop.warnSwitch, "stock_warn_count", r.shop.warnCount,
                "shopAds", null, "shopAdsUrl", null, "pay_adurl", new ArrayList<>(), "shops_photos", new ArrayList<>()));
        route("retail/Shopconfigs/stockCfgSave", r -> {
            r.shop.warnSwitch = r.i("stock_warn_switch") == 1 ? 1 : 0;
            return map("stock_warn_switch", r.shop.warnSwitch);
        });
        route("retail/Shopconfigs/stockCountCfgSave", r -> {
            try { r.shop.warnCount = Integer.parseInt(r.p("stock_warn_count").trim()); } catch (NumberFormatException e) { throw fail("请输入正确的数量"); }
            if (r.shop.warnCount < 0) throw fail("请输入正确的数量");
            return map("stock_warn_count", r.shop.warnCount);
        });
        route("retail/goodsstock/searchGoodsStock", r -> {
            List<Object> l = new ArrayList<>();
            String k = r.p("search").trim();
            List<Goods> found = new ArrayList<>();
            for (Goods g : shopGoods(r.shop)) {
                if (g.recycled) continue;
                if (r.i("goods_id") != 0 ? g.id == r.i("goods_id")
                        : !k.isEmpty() && (g.name.contains(k) || g.code().contains(k) || g.sn.contains(k))) found.add(g);
            }
            if (r.i("type") == 2) found.sort(Comparator.comparing((Goods g) -> g.stock <= 0));
            for (Goods g : found.subList(0, Math.min(20, found.size())))
                l.add(map("id", g.id, "goods_id", g.id, "goods_name", g.name, "goods_unit", g.unit, "goods_img", g.img, "goods_sn", g.code(),
                        "stock", g.stock, "price", Store.s(g.purchase), "sale_price", Store.s(g.price), "from_lib", 0));
            return map("search", l);
        });
        route("retail/goodsstock/saveStockOrder", r -> {
            int type = r.i("type"), way = r.i("way");
            if (type != 1 && type != 2) throw fail("类型错误");
            boolean okWay = false;
            for (int k : WAY_KEYS[type - 1]) okWay |= k == way;
            if (!okWay) throw fail("请选择出入库方式");
            int sup = r.i("supplier_id");
            if (sup != 0 && Store.suppliers.stream().noneMatch(x -> x.id == sup && x.shopId == r.shop.id)) throw fail("供应商不存在");
            JsonArray arr;
            try { arr = JsonParser.parseString(r.p("stocks")).getAsJsonArray(); } catch (Exception e) { throw fail("请选择商品"); }
            if (arr.size() == 0) throw fail("请选择商品");
            List<Object[]> rows = new ArrayList<>();
            try {
                for (JsonElement e : arr) {
                    JsonObject o = e.getAsJsonObject();
                    Goods g = need(r.shop, o.get("id").getAsInt());
                    int count = o.has("count") && !o.get("count").getAsString().trim().isEmpty() ? (int) Double.parseDouble(o.get("count").getAsString()) : 1;
                    if (count <= 0) throw fail("数量必须大于0");
                    if (type == 2 && g.stock < count) throw fail("商品【" + g.name + "】库存不足");
                    rows.add(new Object[]{g, count, o.has("price") ? Store.money(o.get("price").getAsString()) : null,
                            o.has("sale_price") ? Store.money(o.get("sale_price").getAsString()) : null});
                }
            } catch (Main.Refuse e) { throw e; } catch (RuntimeException e) { throw fail("商品数据格式错误"); }
            Bill b = bill(r.shop, r.user, type, way, r.p("remark"), sup);
            if (!r.p("date").trim().isEmpty()) b.date = r.p("date").trim();
            for (Object[] row : rows) {
                Goods g = (Goods) row[0];
                int count = (int) row[1];
                BigDecimal price = (BigDecimal) row[2], sale = (BigDecimal) row[3];
                if (type == 1 && price != null) {
                    int have = Math.max(g.stock, 0);
                    BigDecimal total = g.avgCost.multiply(BigDecimal.valueOf(have)).add(price.multiply(BigDecimal.valueOf(count)));
                    g.avgCost = total.divide(BigDecimal.valueOf(have + count), 2, java.math.RoundingMode.HALF_UP);
                    g.purchase = price;
                }
                if (sale != null) g.price = sale;
                move(b, g, count, price);
            }
            return map("order_no", b.no);
        });
        route("retail/goodsstock/batchSaveStockOrder", r -> {
            JsonArray arr;
            try { arr = JsonParser.parseString(r.p("stockData")).getAsJsonArray(); } catch (Exception e) { throw fail("请输入调整数量"); }
            Bill in = null, out = null;
            for (JsonElement e : arr) {
                JsonObject o = e.getAsJsonObject();
                Goods g = need(r.shop, o.get("stock_id").getAsInt());
                int n;
                try { n = (int) Double.parseDouble(o.get("var_stock").getAsString()); } catch (Exception x) { throw fail("请输入调整数量"); }
                boolean incr = o.has("is_incr") && o.get("is_incr").getAsInt() == 1;
                if (!incr && g.stock < n) throw fail("商品【" + g.name + "】库存不足");
            }
            for (JsonElement e : arr) {
                JsonObject o = e.getAsJsonObject();
                Goods g = need(r.shop, o.get("stock_id").getAsInt());
                int n = (int) Double.parseDouble(o.get("var_stock").getAsString());
                if (n == 0) continue;
                boolean incr = o.has("is_incr") && o.get("is_incr").getAsInt() == 1;
                if (incr && in == null) in = bill(r.shop, r.user, 1, 4, "手动调整", 0);
                if (!incr && out == null) out = bill(r.shop, r.user, 2, 14, "手动调整", 0);
                move(incr ? in : out, g, n, null);
            }
            return map("search", new ArrayList<>());
        });
        route("retail/goodsstock/saveStockWarnConfig", r -> {
            Goods g = need(r.shop, r.i("id"));
            int w;
            try { w = Integer.parseInt(r.p("warn_stock").trim()); } catch (NumberFormatException e) { throw fail("请输入正确的预警数量"); }
            if (w < 0) throw fail("请输入正确的预警数量");
            g.warnSwitch = r.i("warn_stock_switch") == 1 ? 1 : 0;
            g.warnStock = w;
            return map();
        });
        Main.Api stockList = r -> {
            boolean warnOnly = r.http.getRequestURI().toLowerCase().endsWith("stockwarnlist");
            String name = r.p("goods_name").trim(), sn = r.p("goods_sn").trim();
            int c1 = r.i("shop_cate_id1"), c2 = r.i("shop_cate_id2");
            List<Object> l = new ArrayList<>();
            for (Goods g : shopGoods(r.shop))
                if (!g.recycled && (name.isEmpty() || g.name.contains(name)) && (sn.isEmpty() || g.code().contains(sn) || g.sn.contains(sn))
                        && (c1 == 0 || g.cat1 == c1) && (c2 == 0 || g.cat2 == c2) && (!warnOnly || isWarn(r.shop, g))) l.add(stockRow(r.shop, g));
            return map("data", Main.page(l, r.i("page"), warnOnly ? 20 : 15));
        };
        route("retail/goodsstock/stockList", stockList);
        route("retail/goodsstock/stockWarnList", stockList);
        route("retail/goodsstock/stockOrderList", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = Store.bills.size() - 1; i >= 0; i--) {
                Bill b = Store.bills.get(i);
                if (b.shopId == r.shop.id && (r.i("type") == 0 || b.type == r.i("type")) && (r.i("way") == 0 || b.way == r.i("way"))
                        && (r.i("operater_id") == 0 || b.operatorId == r.i("operater_id"))
                        && b.no.contains(r.p("order_no").trim()) && b.remark.contains(r.p("remark").trim())) l.add(billRow(b, b.remark));
            }
            return map("data", Main.page(l, r.i("page"), 15));
        });
        route("retail/goodsstock/queryOrderItemByPage", r -> {
            List<Object> l = new ArrayList<>();
            String sn = r.p("goods_sn").trim();
            for (int i = Store.bills.size() - 1; i >= 0; i--) {
                Bill b = Store.bills.get(i);
                if (b.shopId != r.shop.id || (r.i("type") != 0 && b.type != r.i("type")) || (r.i("way") != 0 && b.way != r.i("way"))
                        || !b.no.contains(r.p("order_no").trim())) continue;
                for (BillItem it : b.items)
                    if (sn.isEmpty() || it.sn.contains(sn) || it.name.contains(sn)) {
                        Map<String, Object> row = billRow(b, it.name + " ×" + it.count + (b.remark.isEmpty() ? "" : "（" + b.remark + "）"));
                        row.put("goods_name", it.name); row.put("goods_sn", it.sn); row.put("count", it.count);
                        l.add(row);
                    }
            }
            return map("data", Main.page(l, r.i("page"), 15));
        });
        route("retail/goodsstock/getOrderDetail", r -> {
            for (Bill b : Store.bills)
                if (b.shopId == r.shop.id && b.no.equalsIgnoreCase(r.p("order_no").trim())) {
                    List<Object> items = new ArrayList<>();
                    for (BillItem it : b.items)
                        items.add(map("goods_name", it.name, "goods_img", it.img, "goods_sn", it.sn, "goods_unit", it.unit,
                                "avg_cost", Store.s(it.price), "count", it.count));
                    Map<String, Object> head = billRow(b, b.remark);
                    return map("order", map("order", head, "items", items));
                }
            throw fail("单据不存在");
        });

        // ---- suppliers ----
        route("retail/supplier/supplierList", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Supplier s : Store.suppliers)
                if (s.shopId == r.shop.id)
                    l.add(map("id", s.id, "supplier_name", s.name, "contact_name", s.contact, "mobile", s.mobile, "address", s.address,
                            "remark", s.remark, "create_time", s.created, "status", s.status));
            return map("data", l);
        });
        route("retail/supplier/add", r -> {
            for (String k : new String[]{"supplier_name", "contact_name", "mobile", "address", "remark"})
                if (r.p(k).trim().isEmpty()) throw fail("请填写完整的供应商信息");
            Store.Supplier s = new Store.Supplier();
            s.id = Store.id(); s.shopId = r.shop.id; s.name = r.p("supplier_name").trim(); s.contact = r.p("contact_name").trim();
            s.mobile = r.p("mobile").trim(); s.address = r.p("address").trim(); s.remark = r.p("remark").trim(); s.created = Store.now();
            Store.suppliers.add(s);
            return map("id", s.id);
        });
    }
}
