/*
 * Registers account handlers. A six-digit code saved per cellphone and serialNum, replacing that
 * pair's earlier code, must be sent before register or forgotPwd, whose useCode deletes it on a
 * match, so each code works once. Login mints a token on first success and returns that token
 * afterwards; other handlers take their account from server.account(form). Profile edits allow
 * only PROFILE_FIELDS, role pairs set a boolean flag their check reads back, and head images are
 * stored as base64 under paths like head/7-3.png (account 7, row 3), which uploads decodes.
 * ownInvoice limits invoice edits and deletes to the owner.
 */
package com.brasaro.yunhulu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Endpoints of accounts, sign-in, profiles, roles and invoices.
 */
class Accounts {

    private static final List<String> PROFILE_FIELDS = Arrays.asList("nickname", "cellphone", "email", "address");
    private static final Random RANDOM = new Random();

    static void register(final Server server) {
        server.on("consumer/sendSmsVerifyCode", form -> {
            if (!form.get("cellphone").matches("1\\d{10}") || form.get("serialNum").isEmpty()) {
                throw new Server.Refused("请输入正确的手机号");
            }
            server.table("smsCodes").remove(smsCode(server, form.get("cellphone"), form.get("serialNum")));
            JsonObject code = new JsonObject();
            code.addProperty("cellphone", form.get("cellphone"));
            code.addProperty("serialNum", form.get("serialNum"));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            server.table("smsCodes").add(code);
            return new Server.Reply("验证码已发送", null);
        });
        server.on("consumer/register", form -> {
            if (form.get("consumername").isEmpty() || form.get("password").isEmpty()) {
                throw new Server.Refused("请输入手机号和密码");
            }
            if (server.first("accounts", "consumername", form.get("consumername")) != null) {
                throw new Server.Refused("该手机号已注册");
            }
            useCode(server, form.get("consumername"), form);
            JsonObject account = new JsonObject();
            account.addProperty("id", server.nextId("accounts"));
            account.addProperty("consumername", form.get("consumername"));
            account.addProperty("password", form.get("password"));
            account.addProperty("nickname", form.get("consumername"));
            account.addProperty("cellphone", form.get("consumername"));
            account.addProperty("email", "");
            account.addProperty("address", "");
            account.addProperty("headImage", "");
            server.table("accounts").add(account);
            return new Server.Reply("注册成功", null);
        });
        server.on("consumer/login", form -> {
            JsonObject account = server.first("accounts", "consumername", form.get("consumername"));
            if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                throw new Server.Refused("用户名或密码错误");
            }
            if (!account.has("token") || account.get("token").isJsonNull()) {
                account.addProperty("token", "token-" + UUID.randomUUID());
            }
            return new Server.Reply("登录成功", account.get("token").getAsString());
        });
        server.on("consumer/forgotPwd", form -> {
            JsonObject account = server.first("accounts", "cellphone", form.get("cellphone"));
            if (account == null) {
                throw new Server.Refused("该手机号未注册");
            }
            if (form.get("password1").isEmpty() || !form.get("password1").equals(form.get("password2"))) {
                throw new Server.Refused("两次输入的密码不一致");
            }
            useCode(server, form.get("cellphone"), form);
            account.addProperty("password", form.get("password1"));
            return new Server.Reply("密码已重置", null);
        });
        server.on("consumer/getImLoginInfo", form -> {
            JsonObject account = server.account(form);
            JsonObject info = new JsonObject();
            info.add("username", account.get("consumername"));
            info.add("nickname", account.get("nickname"));
            return info;
        });
        server.on("consumer/consumerInfo", form -> {
            JsonObject account = server.account(form);
            JsonObject info = new JsonObject();
            info.add("headimage", account.get("headImage"));
            for (String field : PROFILE_FIELDS) {
                info.add(field, account.get(field));
            }
            return info;
        });
        server.on("consumer/updateConsumerInfo", form -> {
            JsonObject account = server.account(form);
            if (!PROFILE_FIELDS.contains(form.get("consumerField"))) {
                throw new Server.Refused("无法修改该项");
            }
            if (form.get("consumerValue").isEmpty()) {
                throw new Server.Refused("请输入修改内容");
            }
            account.addProperty(form.get("consumerField"), form.get("consumerValue"));
            return new Server.Reply("修改成功", null);
        });
        server.on("consumer/uploadHeadImg", form -> {
            JsonObject account = server.account(form);
            byte[] image;
            try {
                image = Base64.getDecoder().decode(form.get("image"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                throw new Server.Refused("请选择图片");
            }
            long id = server.nextId("headImages");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("path", "head/" + account.get("id").getAsString() + "-" + id + ".png");
            row.addProperty("image", form.get("image"));
            server.table("headImages").add(row);
            account.add("headImage", row.get("path"));
            return new Server.Reply("上传成功", row.get("path").getAsString());
        });
        // The image host: the stored head images and the seeded pictures (banner, shop and search rows), by path.
        server.on("uploads", form -> {
            JsonObject row = server.first("headImages", "path", form.get("path"));
            if (row == null) {
                throw new Server.Refused("图片不存在");
            }
            return Base64.getDecoder().decode(row.get("image").getAsString());
        });
        server.on("consumer/changePwd", form -> {
            JsonObject account = server.account(form);
            if (!account.get("password").getAsString().equals(form.get("oldpassword"))) {
                throw new Server.Refused("原密码错误");
            }
            if (form.get("newpassword").isEmpty() || !form.get("newpassword").equals(form.get("repassword"))) {
                throw new Server.Refused("两次输入的密码不一致");
            }
            account.addProperty("password", form.get("newpassword"));
            return new Server.Reply("修改成功", null);
        });
        server.on("consumer/feedback", form -> {
            JsonObject account = server.account(form);
            if (form.get("content").isEmpty()) {
                throw new Server.Refused("请输入意见内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", server.nextId("feedback"));
            feedback.add("consumerId", account.get("id"));
            feedback.addProperty("contactWay", form.get("contactWay"));
            feedback.addProperty("content", form.get("content"));
            server.table("feedback").add(feedback);
            return new Server.Reply("感谢您的反馈", null);
        });
        role(server, "salesman/checkSalesman", "salesman/saveSalesman", "salesman");
        role(server, "agent/checkAgent", "agent/saveEntity", "agent");
        server.on("consumerInvoice/list", form -> server.where("invoices", "consumerId", server.account(form).get("id").getAsString()));
        server.on("consumerInvoice/save", form -> {
            JsonObject account = server.account(form);
            if (form.get("title").isEmpty() || form.get("taxNumber").isEmpty()) {
                throw new Server.Refused("请输入发票抬头和税号");
            }
            JsonObject invoice;
            if (form.get("id").isEmpty()) {
                invoice = new JsonObject();
                invoice.addProperty("id", server.nextId("invoices"));
                invoice.add("consumerId", account.get("id"));
                server.table("invoices").add(invoice);
            } else {
                invoice = ownInvoice(server, account, form.get("id"));
                if (invoice == null) {
                    throw new Server.Refused("发票信息不存在");
                }
            }
            invoice.addProperty("title", form.get("title"));
            invoice.addProperty("taxNumber", form.get("taxNumber"));
            return new Server.Reply("保存成功", null);
        });
        server.on("consumerInvoice/delete", form -> {
            JsonObject account = server.account(form);
            List<JsonObject> rows = new ArrayList<>();
            for (String id : form.get("ids").split(",")) {
                JsonObject invoice = ownInvoice(server, account, id.trim());
                if (invoice != null) {
                    rows.add(invoice);
                }
            }
            if (rows.isEmpty()) {
                throw new Server.Refused("请选择发票");
            }
            for (JsonObject invoice : rows) {
                server.table("invoices").remove(invoice);
            }
            return new Server.Reply("删除成功", null);
        });
    }

    /** A role the account joins once: the check answers "已加盟" after the join. */
    private static void role(final Server server, String check, String join, final String flag) {
        server.on(check, form -> {
            JsonObject account = server.account(form);
            boolean joined = account.has(flag) && account.get(flag).getAsBoolean();
            return new Server.Reply(joined ? "已加盟" : "未加盟", null);
        });
        server.on(join, form -> {
            server.account(form).addProperty(flag, true);
            return new Server.Reply("加盟成功", null);
        });
    }

    static JsonObject ownInvoice(Server server, JsonObject account, String id) {
        JsonObject invoice = server.first("invoices", "id", id);
        return invoice != null && invoice.get("consumerId").equals(account.get("id")) ? invoice : null;
    }

    private static JsonElement smsCode(Server server, String cellphone, String serialNum) {
        for (JsonObject code : server.where("smsCodes", "cellphone", cellphone)) {
            if (code.get("serialNum").getAsString().equals(serialNum)) {
                return code;
            }
        }
        return null;
    }

    /** Checks the code sent to the phone under the form's serial number; a code is used once. */
    private static void useCode(Server server, String cellphone, Server.Form form) {
        JsonElement code = smsCode(server, cellphone, form.get("serialNum"));
        if (code == null || !code.getAsJsonObject().get("code").getAsString().equals(form.get("smsCode"))) {
            throw new Server.Refused("验证码错误");
        }
        server.table("smsCodes").remove(code);
    }
}
