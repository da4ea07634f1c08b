package com.brasaro.yunhulu.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Endpoints of orders, contracts, payments and annual-fee bills. An order carries its business
 * code, subject, body, detail, amounts, channel, status and contractStatus (0 unsigned, 1 signed,
 * 2 no contract); its process steps are in orderProcess. Online payments are only charged, never
 * paid.
 */
class Orders {

    private static final Random RANDOM = new Random();

    static void register(final Server server) {
        server.on("order/getMyConsumerOrderDetail", form -> view(mine(server, form)));
        server.on("order/orderDetail", form -> view(mine(server, form)));
        server.on("order/isShowContract", form -> {
            JsonObject order = mine(server, form);
            int contract = order.get("contractStatus").getAsInt();
            return new Server.Reply(contract == 2 ? "此订单不需签订合同" : "操作成功", contract == 0);
        });
        server.on("order/getMyConsumerOrderProcess", form -> {
            List<JsonObject> steps = server.where("orderProcess", "orderid", mine(server, form).get("orderid").getAsString());
            steps.sort(Comparator.comparingLong(step -> step.get("createAt").getAsLong()));
            return Server.page(steps, form.number("page", 1), form.number("rows", 100));
        });
        server.on("order_process/getListByConsumer", form -> {
            List<JsonObject> orders = server.where("orders", "consumerId", server.account(form).get("id").getAsString());
            orders.sort(Comparator.comparingLong((JsonObject order) -> order.get("createAt").getAsLong()).reversed());
            List<JsonObject> latest = new ArrayList<>();
            for (JsonObject order : orders) {
                JsonObject step = latestStep(server, order);
                step.add("orderid", order.get("orderid"));
                step.add("orderCode", order.get("orderCode"));
                step.add("subject", order.get("subject"));
                latest.add(step);
            }
            return latest;
        });
        server.on("order/getNewContractContent", form -> contract(server, form, mine(server, form)));
        server.on("order/getContractContent", form -> {
            JsonObject order = mine(server, form);
            if (order.get("contractStatus").getAsInt() != 1) {
                throw new Server.Refused("合同尚未签订");
            }
            JsonObject signer = order.getAsJsonObject("contract");
            return contract(server, form, order) + "\n联系人：" + signer.get("contacts").getAsString()
                    + "\n联系地址：" + signer.get("address").getAsString()
                    + "\n联系电话：" + signer.get("cellphone").getAsString() + "\n（已签署）";
        });
        server.on("order/createNewContract", form -> sign(server, form));
        server.on("order/checkSignInfo", form -> {
            JsonObject qyb = checkPassword(server, form, form.get("password"));
            return qyb.get("img");
        });
        server.on("pay/pingpp/create", form -> {
            JsonObject order = unpaid(server, form);
            if (!form.get("channel").equals("alipay") && !form.get("channel").equals("wx")) {
                throw new Server.Refused("不支持的支付方式");
            }
            return charge(server, order.get("orderid").getAsString(), order.get("actualAmount").getAsDouble(),
                    form.get("channel"), Server.text(order, "subject"), Server.text(order, "body"), new JsonObject());
        });
        server.on("pay/pingpp/annualFeePay", form -> {
            JsonObject account = server.account(form);
            if (form.get("ids").isEmpty()) {
                throw new Server.Refused("请选择要代缴的年费");
            }
            double amount = 0;
            List<String> names = new ArrayList<>();
            for (String id : form.get("ids").split(",")) {
                JsonObject bill = server.first("annualFeeBills", "id", id.trim());
                if (bill == null || !bill.get("consumerId").equals(account.get("id"))) {
                    throw new Server.Refused("账单不存在");
                }
                amount += bill.get("annualFee").getAsDouble() + bill.get("lateFee").getAsDouble();
                names.add(Server.text(bill, "patentName"));
            }
            if (!form.get("invoiceId").isEmpty() && Accounts.ownInvoice(server, account, form.get("invoiceId")) == null) {
                throw new Server.Refused("发票不存在");
            }
            // An Alipay charge, as the app's name of this path says. The bills stay unpaid: the charge is
            // only recorded, with what it pays for in its metadata.
            JsonObject metadata = new JsonObject();
            metadata.addProperty("ids", form.get("ids"));
            metadata.addProperty("invoiceId", form.get("invoiceId"));
            return charge(server, "AF" + server.nextId("charges"), amount, "alipay", "年费代缴", String.join("、", names), metadata);
        });
        server.on("orderUnderLinePayment/add", form -> {
            JsonObject order = unpaid(server, form);
            JsonObject payment = new JsonObject();
            payment.addProperty("id", server.nextId("underLinePayments"));
            payment.add("orderid", order.get("orderid"));
            payment.addProperty("remark", form.get("remark"));
            payment.addProperty("voucher", form.get("voucher"));
            payment.addProperty("createAt", now());
            server.table("underLinePayments").add(payment);
            order.addProperty("channel", "underline");
            order.addProperty("status", 3);
            step(server, order, "线下支付待确认", null);
            return new Server.Reply("提交成功，请等待财务确认到账", null);
        });

        server.on("consumer/sendSmsVerifyCode2", form -> {
            server.account(form);
            if (form.get("cellphone").isEmpty()) {
                throw new Server.Refused("请输入手机号");
            }
            JsonObject code = server.first("smsCodes", "cellphone", form.get("cellphone"));
            if (code == null) {
                code = new JsonObject();
                code.addProperty("cellphone", form.get("cellphone"));
                server.table("smsCodes").add(code);
            }
            code.addProperty("serialNum", form.get("serialNum"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return new Server.Reply("验证码已发送", null);
        });
        server.on("qyb/checkHasPwd", form -> {
            boolean has = qyb(server, form).has("password");
            return new Server.Reply(has ? "已设置签章密码" : "未设置签章密码", has);
        });
        server.on("qyb/setPwd", form -> {
            JsonObject qyb = qyb(server, form);
            if (qyb.has("password")) {
                throw new Server.Refused("已设置签章密码");
            }
            return setPassword(qyb, form.get("newpassword"));
        });
        server.on("qyb/changePwd", form -> setPassword(checkPassword(server, form, form.get("oldpassword")), form.get("newpassword")));
        server.on("qyb/forgetPwd", form -> {
            JsonObject qyb = qyb(server, form);
            JsonObject code = server.first("smsCodes", "cellphone", form.get("cellphone"));
            if (code == null || !code.get("serialNum").getAsString().equals(form.get("serialNum"))
                    || !code.get("code").getAsString().equals(form.get("smsCode"))) {
                throw new Server.Refused("验证码错误");
            }
            if (!form.get("password1").equals(form.get("password2"))) {
                throw new Server.Refused("两次输入的密码不一致");
            }
            server.table("smsCodes").remove(code);
            return setPassword(qyb, form.get("password1"));
        });
        server.on("qyb/getImg", form -> {
            JsonObject qyb = qyb(server, form);
            JsonObject info = new JsonObject();
            info.add("img", qyb.get("img"));
            info.addProperty("hasPwd", qyb.has("password"));
            return info;
        });

        server.on("contractTemplate/retrieveContractTemplate", form -> {
            server.account(form);
            List<JsonObject> templates = form.get("contractType").isEmpty()
                    ? server.rows("contractTemplates") : server.where("contractTemplates", "contractType", form.get("contractType"));
            return page(templates, form);
        });
        server.on("contractTemplate/retrieveContractTemplateById", form -> template(server, form));
        server.on("contractTemplate/template2MyTemplate", form -> {
            JsonObject account = server.account(form);
            JsonObject template = template(server, form);
            for (JsonObject mine : server.where("myTemplates", "consumerId", account.get("id").getAsString())) {
                if (mine.get("templateId").equals(template.get("id"))) {
                    throw new Server.Refused("该模板已在我的模板中");
                }
            }
            JsonObject mine = new JsonObject();
            mine.add("consumerId", account.get("id"));
            mine.add("templateId", template.get("id"));
            server.table("myTemplates").add(mine);
            return new Server.Reply("已添加到我的模板", null);
        });

        server.on("annualFee/getList2", form -> {
            String consumer = server.account(form).get("id").getAsString();
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject bill : server.where("annualFeeBills", "consumerId", consumer)) {
                if ((form.get("enterpriseId").isEmpty() || form.get("enterpriseId").equals(Server.text(bill, "enterpriseId")))
                        && (form.get("type").isEmpty() || form.get("type").equals(Server.text(bill, "typeName")))) {
                    bills.add(bill);
                }
            }
            return page(bills, form);
        });
    }

    /** The signed-in user's order of the form's "orderno". */
    private static JsonObject mine(Server server, Server.Form form) {
        JsonObject account = server.account(form);
        JsonObject order = server.first("orders", "orderid", form.get("orderno"));
        if (order == null || !order.get("consumerId").equals(account.get("id"))) {
            throw new Server.Refused("订单不存在");
        }
        return order;
    }

    private static JsonObject unpaid(Server server, Server.Form form) {
        JsonObject order = mine(server, form);
        int status = order.get("status").getAsInt();
        if (status == 5 || status == 6) {
            throw new Server.Refused("订单已支付");
        }
        if (status == 9999) {
            throw new Server.Refused("订单已作废");
        }
        return order;
    }

    private static JsonObject view(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.addProperty("statusName", statusName(order.get("status").getAsInt()));
        return view;
    }

    private static String statusName(int status) {
        switch (status) {
            case 0: return "订单生成";
            case 1: return "签订合同";
            case 3: return "待支付";
            case 4: return "支付失败";
            case 5: return "已支付";
            case 6: return "订单完成";
            case 7: return "支付取消";
            case 9999: return "订单作废";
            default: return "";
        }
    }

    private static String contract(Server server, Server.Form form, JsonObject order) {
        if (order.get("contractStatus").getAsInt() == 2) {
            throw new Server.Refused("此订单不需签订合同");
        }
        return "委托服务合同\n订单编号：" + order.get("orderid").getAsString()
                + "\n甲方（委托人）：" + Server.text(server.account(form), "nickname")
                + "\n乙方（受托人）：云葫芦知识产权服务"
                + "\n服务项目：" + Server.text(order, "subject") + "（" + Server.text(order, "body") + "）"
                + "\n服务费用：人民币" + (long) Math.ceil(order.get("actualAmount").getAsDouble()) + "元";
    }

    /** Signs the order's contract with a handwritten signature, or with the seal and its password. */
    private static Object sign(Server server, Server.Form form) {
        JsonObject order = mine(server, form);
        int contract = order.get("contractStatus").getAsInt();
        if (contract == 2) {
            throw new Server.Refused("此订单不需签订合同");
        }
        if (contract == 1) {
            throw new Server.Refused("合同已签订");
        }
        if (form.get("contacts").isEmpty() || form.get("cellphone").isEmpty()) {
            throw new Server.Refused("请填写联系人和联系电话");
        }
        String signature = form.get("sign_pic");
        if (signature.isEmpty()) {
            if (form.get("qianzhang").isEmpty()) {
                throw new Server.Refused("请签名");
            }
            checkPassword(server, form, form.get("password"));
            signature = form.get("qianzhang");
        }
        JsonObject signer = new JsonObject();
        signer.addProperty("contacts", form.get("contacts"));
        signer.addProperty("address", form.get("address"));
        signer.addProperty("cellphone", form.get("cellphone"));
        signer.addProperty("signPic", signature);
        signer.addProperty("signedAt", now());
        order.add("contract", signer);
        order.addProperty("contractStatus", 1);
        if (order.get("status").getAsInt() == 0) {
            order.addProperty("status", 1);
        }
        step(server, order, "签订合同", signature);
        return new Server.Reply("合同签订成功", null);
    }

    /** The order's newest process step, or one named after its status while it has none. */
    static JsonObject latestStep(Server server, JsonObject order) {
        JsonObject step = new JsonObject();
        step.addProperty("processName", statusName(order.get("status").getAsInt()));
        step.add("createAt", order.get("createAt"));
        for (JsonObject s : server.where("orderProcess", "orderid", order.get("orderid").getAsString())) {
            if (s.get("createAt").getAsLong() >= step.get("createAt").getAsLong()) {
                step = s.deepCopy();
            }
        }
        return step;
    }

    static void step(Server server, JsonObject order, String name, String imgUrl) {
        JsonObject step = new JsonObject();
        step.addProperty("id", server.nextId("orderProcess"));
        step.add("orderid", order.get("orderid"));
        step.addProperty("processName", name);
        step.addProperty("createAt", now());
        step.addProperty("imgUrl", imgUrl);
        server.table("orderProcess").add(step);
    }

    /** The user's signing record: password and seal image. */
    private static JsonObject qyb(Server server, Server.Form form) {
        String consumer = server.account(form).get("id").getAsString();
        JsonObject qyb = server.first("qyb", "consumerId", consumer);
        if (qyb == null) {
            qyb = new JsonObject();
            qyb.addProperty("consumerId", Long.parseLong(consumer));
            server.table("qyb").add(qyb);
        }
        return qyb;
    }

    private static JsonObject checkPassword(Server server, Server.Form form, String password) {
        JsonObject qyb = qyb(server, form);
        if (!qyb.has("password")) {
            throw new Server.Refused("请先设置签章密码");
        }
        if (!qyb.get("password").getAsString().equals(password)) {
            throw new Server.Refused("签章密码错误");
        }
        return qyb;
    }

    private static Server.Reply setPassword(JsonObject qyb, String password) {
        if (password.isEmpty()) {
            throw new Server.Refused("请输入签章密码");
        }
        qyb.addProperty("password", password);
        return new Server.Reply("签章密码设置成功", null);
    }

    private static JsonObject template(Server server, Server.Form form) {
        server.account(form);
        JsonObject template = server.first("contractTemplates", "id", form.get("id"));
        if (template == null) {
            throw new Server.Refused("模板不存在");
        }
        return template;
    }

    /** The asked page of the rows, with the count of all. */
    private static Map<String, Object> page(List<JsonObject> rows, Server.Form form) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("rows", Server.page(rows, form.number("page", 1), form.number("rows", 10)));
        return page;
    }

    /** A Ping++ charge of the amount in yuan, recorded unpaid; the app gets it with a "ch_" id. */
    private static JsonObject charge(Server server, String orderNo, double amount, String channel, String subject, String body,
                                     JsonObject metadata) {
        // The charge is built here without calling Ping++. A charge that Ping++ itself creates
        // carries a credential that the client uses to start the payment, but this one has none,
        // so it cannot be paid, and nothing shown ever sets its paid field to true.
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + server.nextId("charges"));
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", orderNo);
        charge.addProperty("amount", Math.round(amount * 100));
        charge.addProperty("channel", channel);
        charge.addProperty("currency", "cny");
        charge.addProperty("subject", subject);
        charge.addProperty("body", body);
        charge.addProperty("paid", false);
        charge.addProperty("created", now());
        charge.add("metadata", metadata);
        JsonObject row = charge.deepCopy();
        row.addProperty("id", server.nextId("charges"));
        server.table("charges").add(row);
        return charge;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
