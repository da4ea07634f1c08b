package com.brasaro.yunhulu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of trademark classes, Madrid registration and the searches.
 */
class Trademarks {

    static void register(final Server server) {
        server.on("trademark/trademark_type_list", form -> server.where("trademark_types", "parentId", form.get("parentId")));
        server.on("sys/dictValueList", form -> server.where("dict_values", "type", form.get("type")));
        server.on("sys/configInfo", form -> found(server.first("config_info", "fieldName", form.get("fieldName")), "没有该配置"));
        server.on("trademarkMadridPrice/list", form -> server.table("madrid_prices"));
        server.on("order/createOrder", form -> madridOrder(server, form));

        server.on("search/trademark/index", form -> page(search(server, "search_trademarks", "showName", form), form));
        server.on("search/flow/index", form -> found(server.first("search_trademarks", "sbh", form.get("sbh")), "没有该商标").get("flow"));
        server.on("search/trademark_service/index", form -> search(server, "trademark_services", "name", form));
        server.on("search/agentarea/index", form -> page(search(server, "trademark_agencies", "name", form), form));
        server.on("search/trademark/getCount", form -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", server.where("search_trademarks", "agent", form.get("name")).size());
            return count;
        });
        server.on("city/type/", form -> server.where("cities", "type", form.get("id")));
        server.on("trademark_agentarea/list/", form -> server.where("trademark_agencies", "cityId", form.get("id")));
        server.on("search/agent/index", form -> page(search(server, "patent_agents", "name", form), form));
        server.on("patent/agent_count", form -> found(server.first("patent_agents", "name", form.get("name")), "没有该代理人"));
        server.on("patent_agency/list/", form -> server.where("patent_agents", "agencyId", form.get("id")));
        server.on("search/agency/index", form -> page(search(server, "patent_agencies", "name", form), form));
        server.on("patent/data_count", form -> {
            JsonObject agency = found(server.first("patent_agencies", "code", form.get("code")), "没有该机构");
            JsonObject count = new JsonObject();
            count.addProperty("agentCount", server.where("patent_agents", "agencyId", agency.get("id").getAsString()).size());
            count.add("patentCount", agency.get("patentCount"));
            return count;
        });
        server.on("my_trademark/getDetail", form -> found(server.first("mall_trademarks", "id", form.get("id")), "没有该商标"));
    }

    private static JsonObject found(JsonObject row, String msg) {
        if (row == null) {
            throw new Server.Refused(msg);
        }
        return row;
    }

    private static double config(Server server, String fieldName) {
        return server.first("config_info", "fieldName", fieldName).get("fieldValue").getAsDouble();
    }

    /**
     * Copies of the rows whose field holds the typed value, the value marked red in that field.
     */
    private static List<JsonObject> search(Server server, String table, String field, Server.Form form) {
        String value = form.get("value");
        if (value.isEmpty()) {
            throw new Server.Refused("请输入搜索内容");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            String text = row.get(field).getAsString();
            if (text.contains(value)) {
                row.addProperty(field, text.replace(value, "<font color='red'>" + value + "</font>"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject page(List<JsonObject> rows, Server.Form form) {
        JsonArray list = new JsonArray();
        for (JsonObject row : Server.page(rows, form.number("page", 1), form.number("rows", 10))) {
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /**
     * A Madrid registration order (code A8) of the signed-in account, priced as the form shows
     * it; its number is the reply's data.
     */
    private static Object madridOrder(Server server, Server.Form form) {
        JsonObject account = server.account(form);
        JsonObject type = server.first("dict_values", "id", form.get("typeId"));
        if (!"A8".equals(form.get("code")) || type == null) {
            throw new Server.Refused("订单信息有误");
        }
        List<String> countries = new ArrayList<>();
        double supplement = 0;
        for (String id : form.get("countryId").split(",")) {
            JsonObject country = found(server.first("madrid_prices", "id", id), "请选择国家或地区");
            countries.add(country.get("name").getAsString());
            supplement += country.get("firstPrice").getAsDouble();
        }
        List<String> classes = new ArrayList<>();
        for (String id : form.get("tradeMarkId").split(",")) {
            classes.add(found(server.first("trademark_types", "id", id), "请选择国际分类").get("name").getAsString());
        }
        double incremental = config(server, "sys_incremental_agency_fee");
        double amount = (type.get("dictValue").getAsDouble() + supplement * classes.size()) * config(server, "sys_sf_exchange_rate")
                + config(server, "sys_basic_agency_fee") + incremental * classes.size()
                + (countries.size() >= 6 ? incremental * (countries.size() - 5) : 0);
        long id = server.nextId("orders");
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderid", "A8" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        order.addProperty("orderCode", "A8");
        order.addProperty("consumerId", account.get("id").getAsLong());
        order.addProperty("subject", "马德里商标注册");
        order.addProperty("body", type.get("description").getAsString());
        order.addProperty("channel", "");
        order.addProperty("status", 0);
        order.addProperty("amount", Math.ceil(amount));
        order.addProperty("actualAmount", Math.ceil(amount));
        order.addProperty("createAt", now);
        order.addProperty("contractStatus", 0);
        order.addProperty("extendColumn1", String.join("、", countries));
        JsonArray detail = new JsonArray();
        for (String name : classes) {
            JsonObject row = new JsonObject();
            row.addProperty("fieldName", "国际分类");
            row.addProperty("typeName", name);
            detail.add(row);
        }
        order.add("detail", detail);
        server.table("orders").add(order);
        Orders.step(server, order, "订单生成", null);
        return new Server.Reply("下单成功", order.get("orderid"));
    }
}
