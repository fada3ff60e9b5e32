/*
 * Stand-in backend for the cashier app (not the real backend): the servlet behind every path, which upgrades
 * /pay_notify to the payment WebSocket (bind by order number, heartbeat echo, notify once the order is paid)
 * and hands every other request to Main.handle.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketMessage;
import org.eclipse.jetty.websocket.api.annotations.WebSocket;
import org.eclipse.jetty.websocket.servlet.WebSocketServlet;
import org.eclipse.jetty.websocket.servlet.WebSocketServletFactory;

public class PayNotify extends WebSocketServlet {

    /** order_no (upper case) → connections bound to it. Guarded by Store.class like the rest of the store. */
    static final Map<String, Set<Session>> BOUND = new HashMap<>();

    @Override
    public void configure(WebSocketServletFactory factory) {
        factory.getPolicy().setIdleTimeout(120_000);
        factory.setCreator((req, resp) -> new Socket());
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (req.getRequestURI().toLowerCase().startsWith("/pay_notify")) super.service(req, resp);
        else Main.handle(req, resp);
    }

    static void send(Session s, Object msg) {
        if (s.isOpen()) s.getRemote().sendStringByFuture(Main.GSON.toJson(msg));
    }

    /** Called when an order becomes paid: pushes notify to every connection bound to it. */
    static void paid(Store.Order o) {
        Set<Session> set = BOUND.get(o.no.toUpperCase());
        if (set == null) return;
        for (Session s : set) send(s, Main.map("action", "notify", "order_no", o.no, "status", "paid"));
        System.out.println("ws notify " + o.no + " to " + set.size() + " connection(s)");
    }

    @WebSocket
    public static class Socket {
        @OnWebSocketMessage
        public void onText(Session s, String text) {
            JsonObject js;
            try { js = JsonParser.parseString(text).getAsJsonObject(); } catch (Exception e) { return; }
            String action = js.has("action") ? js.get("action").getAsString() : "";
            if (action.equals("heartbeat")) { send(s, Main.map("action", "heartbeat")); return; }
            if (!action.equals("bind")) return;
            String token = js.has("token") && !js.get("token").isJsonNull() ? js.get("token").getAsString() : "";
            String no = js.has("order_no") && !js.get("order_no").isJsonNull() ? js.get("order_no").getAsString() : "";
            synchronized (Store.class) {
                if (!Store.sessions.containsKey(token)) {
                    send(s, Main.map("action", "bind", "msg", "token无效"));
                    s.close(4001, "invalid token");
                    return;
                }
                for (Set<Session> set : BOUND.values()) set.remove(s);
                BOUND.computeIfAbsent(no.toUpperCase(), k -> new HashSet<>()).add(s);
                send(s, Main.map("action", "bind", "msg", "ok", "order_no", no));
                System.out.println("ws bind " + no);
                Store.Order o = Store.order(null, no);
                if (o != null && o.isPay == 1) send(s, Main.map("action", "notify", "order_no", o.no, "status", "paid"));
            }
        }

        @OnWebSocketClose
        public void onClose(Session s, int code, String reason) {
            synchronized (Store.class) {
                for (Set<Session> set : BOUND.values()) set.remove(s);
            }
        }
    }
}
