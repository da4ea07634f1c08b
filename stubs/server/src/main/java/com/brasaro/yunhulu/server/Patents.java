package com.brasaro.yunhulu.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of patents, enterprises, agents and annual fees. Published patents are in "patents"
 * (the mall's, with ids of their own range, in "mall_patents"); "annualFees" says who manages
 * which patent, for themselves (enterpriseId 0) or for an enterprise whose claim was approved
 * ("enterpriseClaims" status 1; 0 is under review).
 */
class Patents {

    private static final Map<String, String> TYPE_NAMES = new HashMap<>();
    private static final String[] STATUS_NAMES = {"", "有效", "无效", "待权利恢复", "审中"};

    static {
        TYPE_NAMES.put("A1", "外观设计专利");
        TYPE_NAMES.put("A2", "实用新型专利");
        TYPE_NAMES.put("A3", "发明专利");
    }

    static void register(final Server server) {
        server.on("annualFee/getList", form -> {
            JsonObject account = server.account(form);
            long enterpriseId = managed(server, account, form.get("enterpriseId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fee : server.where("annualFees", "accountId", Server.text(account, "id"))) {
                JsonObject patent = patent(server, Server.text(fee, "patentId"));
                if (fee.get("enterpriseId").getAsLong() == enterpriseId && chosen(form, "type", patent, "typeName")
                        && chosen(form, "status", patent, "status")) {
                    JsonObject row = patent.deepCopy();
                    row.add("id", fee.get("id"));
                    row.addProperty("statusName", STATUS_NAMES[patent.get("status").getAsInt()]);
                    rows.add(row);
                }
            }
            return Collections.singletonMap("rows", Server.page(rows, form.number("page", 1), form.number("rows", 10)));
        });

        server.on("annualFee/deleteByIds", form -> {
            JsonObject account = server.account(form);
            if (form.get("ids").isEmpty()) {
                throw new Server.Refused("请选择要删除的专利");
            }
            List<String> ids = Arrays.asList(form.get("ids").split(","));
            int removed = 0;
            for (Iterator<JsonElement> it = server.table("annualFees").iterator(); it.hasNext(); ) {
                JsonObject fee = it.next().getAsJsonObject();
                if (Server.text(fee, "accountId").equals(Server.text(account, "id")) && ids.contains(Server.text(fee, "id"))) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) {
                throw new Server.Refused("专利不存在");
            }
            return new Server.Reply("删除成功", null);
        });

        server.on("annualFee/addTo", form -> {
            JsonObject account = server.account(form);
            String key = form.get("key");
            String id = key.contains("_") ? key.substring(0, key.lastIndexOf('_')) : key;
            JsonObject patent = patent(server, id);
            if (patent == null || !Server.text(patent, "typeName").equals(key.substring(key.lastIndexOf('_') + 1))) {
                throw new Server.Refused("专利不存在");
            }
            if (recorded(server, account, "annualFees", "patentId", id, "enterpriseId", "0")) {
                throw new Server.Refused("该专利已在我的专利中");
            }
            JsonObject fee = new JsonObject();
            fee.addProperty("id", server.nextId("annualFees"));
            fee.add("accountId", account.get("id"));
            fee.addProperty("enterpriseId", 0);
            fee.add("patentId", patent.get("id"));
            server.table("annualFees").add(fee);
            return new Server.Reply("已加入我的专利", null);
        });

        server.on("annualFee/getStandYearFee", form -> {
            JsonObject standard = server.first("standYearFees", "type", form.get("type"));
            if (standard == null) {
                throw new Server.Refused("没有该类型的标准年费");
            }
            List<Map<String, JsonElement>> fees = new ArrayList<>();
            for (JsonElement fee : standard.getAsJsonArray("fees")) {
                fees.add(Collections.singletonMap("annualFee", fee));
            }
            return fees;
        });

        server.on("search/patent/getListByCompany", form -> {
            server.account(form);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject patent : server.where("patents", "applicantName", form.get("companyName"))) {
                if (chosen(form, "type", patent, "typeName") && Server.text(patent, "patentName").contains(form.get("keyword"))) {
                    list.add(published(patent));
                }
            }
            return Collections.singletonMap("list", Server.page(list, form.number("page", 1), form.number("rows", 10)));
        });

        server.on("search/enterprise/index", form -> {
            JsonObject account = signedIn(server, form);
            String keyword = form.get("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : server.table("enterprises")) {
                JsonObject enterprise = element.getAsJsonObject();
                if (Server.text(enterprise, "name").contains(keyword)) {
                    JsonObject company = new JsonObject();
                    for (String field : new String[]{"id", "corporation", "registeredCapital", "establishDate",
                            "telephone", "email", "address"}) {
                        company.add(field, enterprise.get(field));
                    }
                    company.addProperty("name", keyword.isEmpty() ? Server.text(enterprise, "name")
                            : Server.text(enterprise, "name").replace(keyword, "<font color='#E53935'>" + keyword + "</font>"));
                    company.addProperty("claimStatus", claimStatus(server, account, Server.text(enterprise, "id")));
                    list.add(company);
                }
            }
            return Collections.singletonMap("list", Server.page(list, form.number("page", 1), form.number("rows", 10)));
        });

        server.on("search/enterprise/detail", form -> {
            JsonObject account = signedIn(server, form);
            JsonObject card = enterprise(server, form.get("enterpriseId")).deepCopy();
            card.addProperty("claimStatus", claimStatus(server, account, Server.text(card, "id")));
            JsonObject otherInfo = card.getAsJsonObject("otherInfo");
            otherInfo.addProperty("IMPORTANT", recorded(server, account, "closedBlocks", "enterpriseId", Server.text(card, "id"), "type", "1"));
            otherInfo.addProperty("CITY_IMPORTANT", recorded(server, account, "closedBlocks", "enterpriseId", Server.text(card, "id"), "type", "2"));
            return card;
        });

        server.on("search/enterprise/agentList", form -> {
            List<JsonObject> agents = new ArrayList<>();
            if (form.get("enterpriseId").isEmpty()) {
                return agents;
            }
            String name = Server.text(enterprise(server, form.get("enterpriseId")), "name");
            for (JsonElement element : server.table("agents")) {
                JsonObject agent = element.getAsJsonObject().deepCopy();
                int count = 0;
                for (JsonObject patent : server.where("patents", "applicantName", name)) {
                    if (Server.text(patent, "agent").equals(Server.text(agent, "AGENCY_NAME"))) {
                        count++;
                    }
                }
                if (count > 0) {
                    agent.addProperty("PATENT_COUNT", count);
                    agents.add(agent);
                }
            }
            return agents;
        });

        server.on("search/enterprise/closeImportant", form -> {
            JsonObject account = server.account(form);
            String enterpriseId = Server.text(enterprise(server, form.get("enterpriseId")), "id");
            String type = form.get("type");
            if (!type.equals("1") && !type.equals("2")) {
                throw new Server.Refused("参数错误");
            }
            if (!recorded(server, account, "closedBlocks", "enterpriseId", enterpriseId, "type", type)) {
                JsonObject block = new JsonObject();
                block.add("accountId", account.get("id"));
                block.addProperty("enterpriseId", enterpriseId);
                block.addProperty("type", type);
                server.table("closedBlocks").add(block);
            }
            return new Server.Reply("已关闭", null);
        });

        server.on("consumer_enterprise/add", form -> {
            JsonObject account = server.account(form);
            JsonObject enterprise = enterprise(server, form.get("enterpriseId"));
            if (recorded(server, account, "enterpriseClaims", "enterpriseId", Server.text(enterprise, "id"), "accountId", Server.text(account, "id"))) {
                throw new Server.Refused("您已提交过该企业的认领申请");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("id", server.nextId("enterpriseClaims"));
            claim.add("accountId", account.get("id"));
            claim.add("enterpriseId", enterprise.get("id"));
            claim.addProperty("status", 0);
            server.table("enterpriseClaims").add(claim);
            return new Server.Reply("认领申请已提交，请等待审核", null);
        });

        server.on("consumer_enterprise/list", form -> {
            JsonObject account = server.account(form);
            List<JsonObject> claimed = new ArrayList<>();
            for (JsonObject claim : server.where("enterpriseClaims", "accountId", Server.text(account, "id"))) {
                JsonObject row = new JsonObject();
                row.add("enterpriseId", claim.get("enterpriseId"));
                row.add("enterpriseName", enterprise(server, Server.text(claim, "enterpriseId")).get("name"));
                row.add("status", claim.get("status"));
                claimed.add(row);
            }
            return claimed;
        });

        server.on("bussinessApplication/addBussinessApplication", form -> {
            JsonObject account = server.account(form);
            if (form.get("unitName").isEmpty()) {
                throw new Server.Refused("请先选择企业");
            }
            if (recorded(server, account, "businessApplications", "unitName", form.get("unitName"), "businessId", form.get("id"))) {
                throw new Server.Refused("您已提交过该申请，请勿重复提交");
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", server.nextId("businessApplications"));
            request.add("accountId", account.get("id"));
            request.addProperty("unitName", form.get("unitName"));
            request.addProperty("unitType", form.get("unitType"));
            request.addProperty("businessId", form.get("id"));
            server.table("businessApplications").add(request);
            return new Server.Reply("申请已提交，顾问稍后联系您", null);
        });

        server.on("patentEntrustedPurchase/add", form -> {
            JsonObject account = server.account(form);
            JsonObject patent = patent(server, form.get("id"));
            if (patent == null) {
                throw new Server.Refused("专利不存在");
            }
            if (recorded(server, account, "purchaseRequests", "patentId", form.get("id"), "accountId", Server.text(account, "id"))) {
                throw new Server.Refused("您已提交过该专利的购买请求");
            }
            JsonObject request = new JsonObject();
            request.addProperty("id", server.nextId("purchaseRequests"));
            request.add("accountId", account.get("id"));
            request.add("patentId", patent.get("id"));
            request.addProperty("typeName", form.get("typeName"));
            server.table("purchaseRequests").add(request);
            return new Server.Reply("请求已发送成功", null);
        });
    }

    /** true when the form leaves the filter empty or asks for the record's value */
    private static boolean chosen(Server.Form form, String key, JsonObject record, String field) {
        return form.get(key).isEmpty() || form.get(key).equals(Server.text(record, field));
    }

    private static JsonObject signedIn(Server server, Server.Form form) {
        try {
            return server.account(form);
        } catch (Server.Refused notSignedIn) {
            return null;
        }
    }

    private static JsonObject patent(Server server, String id) {
        JsonObject patent = server.first("patents", "id", id);
        return patent != null ? patent : server.first("mall_patents", "id", id);
    }

    /** A patent as the public search shows it. */
    private static JsonObject published(JsonObject patent) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "applicationNum", "applicationDate", "inventor", "publicationNum",
                "publicationDate", "agent", "status", "paragraphs", "jh"}) {
            row.add(field, patent.get(field));
        }
        row.add("type", patent.get("typeName"));
        row.addProperty("typeName", TYPE_NAMES.get(Server.text(patent, "typeName")));
        row.add("inventionTitle", patent.get("patentName"));
        row.add("applicationName", patent.get("applicantName"));
        row.addProperty("statusName", STATUS_NAMES[patent.get("status").getAsInt()]);
        return row;
    }

    private static JsonObject enterprise(Server server, String id) {
        JsonObject enterprise = server.first("enterprises", "id", id);
        if (enterprise == null) {
            throw new Server.Refused("企业不存在");
        }
        return enterprise;
    }

    /** Whether the account has a record in the table with both fields at the given values. */
    private static boolean recorded(Server server, JsonObject account, String table, String field, String value,
                                    String other, String otherValue) {
        for (JsonObject record : server.where(table, field, value)) {
            if (account != null && Server.text(record, "accountId").equals(Server.text(account, "id")) && Server.text(record, other).equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    private static int claimStatus(Server server, JsonObject account, String enterpriseId) {
        return recorded(server, account, "enterpriseClaims", "enterpriseId", enterpriseId, "status", "1") ? 1 : 0;
    }

    /** The enterprise whose patents the account manages: 0 for its own, else one it has claimed. */
    private static long managed(Server server, JsonObject account, String enterpriseId) {
        if (enterpriseId.isEmpty()) {
            return 0;
        }
        if (claimStatus(server, account, enterpriseId) != 1) {
            throw new Server.Refused("无权查看该企业的专利");
        }
        return Long.parseLong(enterpriseId);
    }
}
