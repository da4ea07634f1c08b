package com.brasaro.yunhulu.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the home screen and the shops: latest order steps, trademark and patent mall lists.
 */
class Home {

    static void register(final Server server) {
        // The newest step of each order, newest first, ten orders at most, with the customer's
        // name masked.
        server.on("order_process/getLastOrderProcess", form -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : server.rows("orders")) {
                JsonObject step = Orders.latestStep(server, order);
                JsonObject row = new JsonObject();
                row.addProperty("CNAME", server.first("accounts", "id", order.get("consumerId").getAsString())
                        .get("nickname").getAsString().substring(0, 1) + "**");
                row.add("SUBJECT", order.get("subject"));
                row.add("STATUS_NAME", step.get("processName"));
                row.add("time", step.get("createAt"));
                rows.add(row);
            }
            return Server.page(sorted(rows, "time", true), 1, 10);
        });
        server.on("my_trademark/getMallList", form -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.rows("mall_trademarks")) {
                if (matches(form, row, "tmName") && (form.get("intCls").isEmpty() || form.get("intCls").equals(row.get("intCls").getAsString()))
                        && price(form, "minPrice", row) >= 0 && price(form, "maxPrice", row) <= 0) {
                    rows.add(row);
                }
            }
            return mallPage(form, rows);
        });
        server.on("annualFeeAgencyPayment/getMallList", form -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : server.rows("mall_patents")) {
                if (matches(form, row, "patentName") && (form.get("typeName").isEmpty() || form.get("typeName").equals(row.get("typeName").getAsString()))) {
                    rows.add(row);
                }
            }
            return mallPage(form, rows);
        });
    }

    private static boolean matches(Server.Form form, JsonObject row, String field) {
        return row.get(field).getAsString().contains(form.get("keyword"));
    }

    /** The row's price against the form's bound: its sign, or 0 when no bound is given. */
    private static int price(Server.Form form, String bound, JsonObject row) {
        try {
            return Double.compare(row.get("price").getAsDouble(), Double.parseDouble(form.get(bound)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** orderBy "1" price, else release time; sort "2" ascending, else descending; then paged. */
    private static Map<String, Object> mallPage(Server.Form form, List<JsonObject> rows) {
        rows = sorted(rows, form.get("orderBy").equals("1") ? "price" : "releaseTime", !form.get("sort").equals("2"));
        Map<String, Object> data = new HashMap<>();
        data.put("page", Server.page(rows, form.number("page", 1), form.number("rows", 10)));
        return data;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, final String field, boolean descending) {
        Comparator<JsonObject> order = Comparator.comparing(row -> row.get(field).getAsString(),
                field.equals("price") ? Comparator.comparingDouble(Double::parseDouble) : Comparator.<String>naturalOrder());
        rows = new ArrayList<>(rows);
        Collections.sort(rows, descending ? order.reversed() : order);
        return rows;
    }
}
