/*
 * Stand-in backend for the cashier app (not the real backend): HTTPS and WSS on one port for both API host
 * names, routing of /api/... paths (case-insensitive, query and form parameters merged), the JSON envelope
 * {code,status,msg,data}, and the few plain pages (web login, back-office pages, QR pay page, SMS outbox).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

public class Main {

    interface Api { Object call(Req r) throws Exception; }

    /** A refused request: code 400 (or 401 for the login token) with a readable msg. */
    static class Refuse extends RuntimeException {
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
    }
    static Refuse fail(String msg) { return new Refuse(400, msg); }

    static final Map<String, Api> ROUTES = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static int port = Integer.getInteger("port", 443);

    static void route(String path, Api api) { ROUTES.put(path.toLowerCase(), api); }
    static void open(String path, Api api) { route(path, api); OPEN.add(path.toLowerCase()); }
    static String base() { return "https://api.cashier.example" + (port == 443 ? "" : ":" + port); }
    static String shopBase() { return "https://api.shop.example" + (port == 443 ? "" : ":" + port); }
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** One API request: merged parameters, the session user and the chosen shop. */
    static class Req {
        final HttpServletRequest http;
        Store.User user; Store.Shop shop; String msg = "ok";
        Req(HttpServletRequest http) { this.http = http; }
        String p(String k) { String v = http.getParameter(k); return v == null ? "" : v; }
        boolean has(String k) { return http.getParameter(k) != null; }
        int i(String k) {
            try { return p(k).trim().isEmpty() ? 0 : (int) Double.parseDouble(p(k).trim()); } catch (NumberFormatException e) { throw fail("参数" + k + "格式错误"); }
        }
        BigDecimal money(String k, String label) {
            BigDecimal b = Store.money(p(k));
            if (b == null || b.signum() < 0) throw fail(label + "格式错误");
            return b;
        }
        String header(String k) { String v = http.getHeader(k); return v == null ? "" : v; }
        void auth() {
            List<String> cands = new ArrayList<>();
            String[] ps = http.getParameterValues("token");
            if (ps != null) for (String t : ps) cands.add(t);
            cands.add(header("token"));
            String a = header("Authorization");
            if (a.startsWith("Bearer ")) cands.add(a.substring(7));
            Store.Session s = null;
            boolean any = false;
            for (String t : cands) {
                if (t == null || t.trim().isEmpty()) continue;
                any = true;
                if ((s = Store.sessions.get(t.trim())) != null) break;
            }
            if (s == null) throw new Refuse(401, any ? "登录已过期，请重新登录" : "请先登录");
            user = s.user;
            String sid = !p("shopid").isEmpty() ? p("shopid") : !p("shop_id").isEmpty() ? p("shop_id") : header("shopid");
            int want = 0;
            try { want = Integer.parseInt(sid.trim()); } catch (NumberFormatException ignored) { }
            shop = Store.shop(user.shops.contains(want) ? want : user.shops.get(0));
        }
    }

    public static void main(String[] args) throws Exception {
        Store.seed();
        ShopApi.register();
        GoodsApi.register();
        OrderApi.register();
        OrderApi.seedOrders();

        Server server = new Server();
        HttpConfiguration hc = new HttpConfiguration();
        SecureRequestCustomizer customizer = new SecureRequestCustomizer();
        customizer.setSniHostCheck(false);
        hc.addCustomizer(customizer);
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        String pw = System.getProperty("storepass", "changeit");
        ssl.setKeyStorePath(System.getProperty("keystore", "target/tls/server.jks"));
        ssl.setKeyStorePassword(pw);
        ssl.setKeyManagerPassword(pw);
        ssl.setSniRequired(false);
        ServerConnector c = new ServerConnector(server, new SslConnectionFactory(ssl, "http/1.1"), new HttpConnectionFactory(hc));
        c.setHost(System.getProperty("host", "127.0.0.1"));
        c.setPort(port);
        c.setIdleTimeout(120_000);
        server.addConnector(c);
        ServletContextHandler ctx = new ServletContextHandler();
        ctx.addServlet(new ServletHolder(new PayNotify()), "/");
        server.setHandler(ctx);
        server.start();
        System.out.println("stand-in server listening on " + port);
        server.join();
    }

    /** Everything that is not the WebSocket upgrade. */
    static void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        req.setCharacterEncoding("UTF-8");
        String path = req.getRequestURI().toLowerCase();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.startsWith("/api/")) { api(path.substring(5), req, resp); return; }
        synchronized (Store.class) {
            if (path.equals("/auth/loginbyotherplatform")) ShopApi.webLogin(req, resp);
            else if (path.equals("/admin") || path.startsWith("/admin/")) ShopApi.adminPage(path, req, resp);
            else if (path.startsWith("/pay/qr/")) {
                String no = req.getRequestURI().substring("/pay/qr/".length());
                Store.Order o = Store.order(null, no);
                if (o != null) OrderApi.payQrcode(o);
                html(resp, o == null ? "订单不存在" : "支付成功", o == null ? "<p>订单 " + esc(no) + " 不存在</p>"
                        : "<p>订单 " + esc(o.no) + " 已支付 " + Store.s(o.real) + "</p>");
            } else if (path.equals("/__outbox")) {
                List<Object> rows = new ArrayList<>();
                String mobile = req.getParameter("mobile");
                for (int i = Store.outbox.size() - 1; i >= 0; i--)
                    if (mobile == null || mobile.equals(Store.outbox.get(i).get("mobile"))) rows.add(Store.outbox.get(i));
                json(resp, envelope(200, "ok", rows));
            } else if (path.equals("/__reset")) {
                Store.reset();
                OrderApi.seedOrders();
                json(resp, envelope(200, "ok", null));
            } else if (path.startsWith("/static/")) staticFile(path, resp);
            else json(resp, envelope(400, "接口不存在: " + path, null));
        }
    }

    static void api(String path, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Api a = ROUTES.get(path);
        Map<String, Object> env;
        synchronized (Store.class) {
            try {
                if (a == null) throw fail("接口不存在: " + path);
                Req r = new Req(req);
                if (!OPEN.contains(path)) r.auth();
                Object data = a.call(r);
                env = envelope(200, r.msg, data);
            } catch (Refuse e) {
                env = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                env = envelope(400, "服务器错误: " + e.getMessage(), null);
            }
        }
        System.out.println(req.getMethod() + " " + req.getServerName() + "/api/" + path + " -> " + env.get("code") + " " + env.get("msg"));
        json(resp, env);
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        return map("code", code, "status", code == 200 ? 1 : 0, "msg", msg == null ? "" : msg, "data", data);
    }
    static void json(HttpServletResponse resp, Object body) throws IOException {
        resp.setStatus(200);
        resp.setContentType("application/json; charset=utf-8");
        resp.getOutputStream().write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
    static String esc(String t) { return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
    static void html(HttpServletResponse resp, String title, String body) throws IOException {
        resp.setStatus(200);
        resp.setContentType("text/html; charset=utf-8");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}table{border-collapse:collapse}"
                + "td,th{border:1px solid #ccc;padding:4px 8px}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        resp.getOutputStream().write(page.getBytes(StandardCharsets.UTF_8));
    }
    static void cookie(HttpServletResponse resp, String name, String value) {
        Cookie c = new Cookie(name, value);
        c.setPath("/");
        resp.addCookie(c);
    }

    /** The update package named by checkUpdate and small generated pictures for shops, goods and ads. */
    static void staticFile(String path, HttpServletResponse resp) throws IOException {
        String name = path.substring("/static/".length());
        byte[] body;
        if (name.endsWith(".apk")) {
            resp.setContentType("application/vnd.android.package-archive");
            body = ("stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8);
        } else if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            resp.setContentType("image/png");
            body = out.toByteArray();
        } else { json(resp, envelope(400, "文件不存在", null)); return; }
        resp.setStatus(200);
        resp.setContentLength(body.length);
        resp.getOutputStream().write(body);
    }
}
