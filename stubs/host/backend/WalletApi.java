// Stand-in for the backend's wallet endpoints (the bank's e-account: open status, opening with an
// SMS code, bound cards, balance, recharge, withdraw, the business check, bills); see Backend.
// Amounts are in cents. Codes are "sent" with Backend.sendSms to the mobile the user gave.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.byId;
import static backend.Backend.fail;
import static backend.Backend.insert;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.on;
import static backend.Backend.str;
import static backend.Backend.where;

public final class WalletApi
{
    /** Card number prefixes (BIN) and the bank codes the app knows. */
    private static final String[][] BINS = {{"622202", "102"}, {"622848", "103"}, {"621661", "104"},
            {"621700", "105"}, {"622260", "301"}, {"621799", "403"}, {"622588", "308"}};

    private WalletApi()
    {
    }

    static String bankType(String card)
    {
        for (String[] b : BINS)
        {
            if (card.startsWith(b[0]))
            {
                return b[1];
            }
        }
        return null;
    }

    static JsonObject one(String table, String field, String value)
    {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject card(String mediumId, String cardNum)
    {
        for (JsonObject c : where("walletCards", "mediumId", mediumId))
        {
            if (str(c, "cardNum").equals(cardNum))
            {
                return c;
            }
        }
        return null;
    }

    /** Why the card holder's data is refused, or null. */
    static String badHolder(String card, String name, String certNo, String mobile)
    {
        if (!card.matches("\\d{16,19}"))
        {
            return "银行卡号格式不正确";
        }
        if (bankType(card) == null)
        {
            return "暂不支持该银行的卡";
        }
        if (name.trim().isEmpty())
        {
            return "持卡人姓名不能为空";
        }
        if (!certNo.matches("\\d{17}[\\dXx]"))
        {
            return "身份证号格式不正确";
        }
        return mobile.matches("1\\d{10}") ? null : "手机号格式不正确";
    }

    /** A pending application: its serial, and a code sent to the mobile. */
    static JsonObject apply(String kind, Object... kv)
    {
        JsonObject a = insert("walletApplies", kv);
        a.addProperty("kind", kind);
        a.addProperty("corpSerno", kind + System.nanoTime());
        sendCode(a);
        return a;
    }

    static void sendCode(JsonObject a)
    {
        a.addProperty("smsSendNo", "SMS" + System.nanoTime());
        Backend.sendSms(str(a, "mobile"));
    }

    /** Moves money between the account and a bound card; a bill row and a serial come of it. */
    static JsonObject trade(Backend.Req r, boolean in)
    {
        JsonObject acc = byId("walletAccounts", r.p("mediumId"));
        if (acc == null || !str(acc, "userId").equals(r.p("userId")))
        {
            return fail("电子账户不存在");
        }
        if (card(r.p("mediumId"), r.p("bindMedium")) == null)
        {
            return fail("该银行卡未绑定");
        }
        if (!str(acc, "password").equals(r.p("password")))
        {
            return fail("支付密码错误");
        }
        long amount;
        try { amount = Long.parseLong(r.p("amount")); } catch (NumberFormatException e) { amount = 0; }
        if (amount <= 0)
        {
            return fail("金额不正确");
        }
        long balance = acc.get("balance").getAsLong() + (in ? amount : -amount);
        if (balance < 0)
        {
            return fail("余额不足");
        }
        acc.addProperty("balance", balance);
        String id = Backend.newId("walletBills");
        String serno = "TR" + System.currentTimeMillis() + id;
        insert("walletBills", "id", id, "mediumId", r.p("mediumId"), "opMoney", String.valueOf(amount),
                "balance", String.valueOf(balance), "operationType", in ? "充值" : "提现",
                "operationDate", Backend.now(), "rowRecord", id, "corpSerno", serno, "bindMedium", r.p("bindMedium"));
        return ok(serno);
    }

    /** Opens an e-account with its first card (what the bank's counter does too); returns its number. */
    public static String open(String userId, String card, String name, String certNo, String mobile, String password, long balance)
    {
        String mediumId = String.format("621288%013d", where("walletAccounts", null, null).size() + 1);
        insert("walletAccounts", "id", mediumId, "userId", userId, "name", name, "certNo", certNo, "mobile", mobile,
                "password", password, "balance", balance);
        byId("users", userId).addProperty("walletCardNum", mediumId);
        insert("walletCards", "mediumId", mediumId, "cardNum", card, "bankType", bankType(card));
        return mediumId;
    }

    static
    {
        // 是否已开通电子账户: data = 电子账户号
        on("AppGetOpenAccountStatus.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject acc = one("walletAccounts", "userId", r.p("userId"));
                return acc == null ? fail("未开通电子账户") : ok(str(acc, "id"));
            }
        });
        // 申请开户: 验证码发往预留手机
        on("icbc/accountOpen.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (byId("users", r.p("userId")) == null)
                {
                    return fail("用户不存在");
                }
                if (one("walletAccounts", "userId", r.p("userId")) != null)
                {
                    return fail("已开通电子账户");
                }
                String bad = badHolder(r.p("bind_medium"), r.p("cust_name"), r.p("cert_no"), r.p("mobile_no"));
                if (bad == null && !r.p("password").matches("\\d{6}"))
                {
                    bad = "支付密码须为6位数字";
                }
                if (bad != null)
                {
                    return fail(bad);
                }
                JsonObject a = apply("KH", "userId", r.p("userId"), "cardNum", r.p("bind_medium"), "name", r.p("cust_name"),
                        "certNo", r.p("cert_no"), "mobile", r.p("mobile_no"), "password", r.p("password"));
                return ok(obj("corpSerno", str(a, "corpSerno"), "smsSendNo", str(a, "smsSendNo")));
            }
        });
        // 绑定新卡: 持卡人须为电子账户本人
        on("icbc/accountBinding.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject acc = byId("walletAccounts", r.p("mediumId"));
                if (acc == null || !str(acc, "userId").equals(r.p("userId")))
                {
                    return fail("电子账户不存在");
                }
                String bad = badHolder(r.p("bindMedium"), r.p("custName"), r.p("certNo"), r.p("mobileNo"));
                if (bad != null)
                {
                    return fail(bad);
                }
                if (!str(acc, "name").equals(r.p("custName")) || !str(acc, "certNo").equalsIgnoreCase(r.p("certNo")))
                {
                    return fail("持卡人与电子账户户主不符");
                }
                if (card(r.p("mediumId"), r.p("bindMedium")) != null)
                {
                    return fail("该银行卡已绑定");
                }
                JsonObject a = apply("BK", "userId", r.p("userId"), "mediumId", r.p("mediumId"), "cardNum", r.p("bindMedium"),
                        "mobile", r.p("mobileNo"));
                return ok(obj("corp_serno", str(a, "corpSerno"), "event_no", str(a, "corpSerno"), "smsSendNo", str(a, "smsSendNo")));
            }
        });
        // 重发验证码: 新的短信序号
        on("icbc/accountSCodeSend.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject a = one("walletApplies", "corpSerno", r.p("corpSerno"));
                if (a == null || !str(a, "userId").equals(r.p("userId")))
                {
                    return fail("申请不存在或已完成");
                }
                sendCode(a);
                return ok(obj("corp_serno", str(a, "corpSerno"), "sms_send_no", str(a, "smsSendNo")));
            }
        });
        // 验证码校验: 开户建电子账户并绑首张卡, 绑卡加一张卡; data = 电子账户号
        on("icbc/accountSCodeVerify.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject a = one("walletApplies", "corpSerno", r.p("corpSerno"));
                if (a == null || !str(a, "userId").equals(r.p("userId")))
                {
                    return fail("申请不存在或已完成");
                }
                String code = Backend.lastSms(str(a, "mobile"));
                if (!str(a, "smsSendNo").equals(r.p("smsSendNo")) || code == null || !code.equals(r.p("smsSCode").trim()))
                {
                    return fail("验证码错误");
                }
                Backend.remove("walletApplies", a);
                if (!"KH".equals(str(a, "kind")))
                {
                    insert("walletCards", "mediumId", str(a, "mediumId"), "cardNum", str(a, "cardNum"), "bankType", bankType(str(a, "cardNum")));
                    return ok(str(a, "mediumId"));
                }
                return ok(open(str(a, "userId"), str(a, "cardNum"), str(a, "name"), str(a, "certNo"), str(a, "mobile"), str(a, "password"), 0));
            }
        });
        // 已绑定的银行卡
        on("icbc/bindingQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (byId("walletAccounts", r.p("mediumId")) == null)
                {
                    return Backend.answer(false, "电子账户不存在", new JsonArray());
                }
                JsonArray a = new JsonArray();
                for (JsonObject c : where("walletCards", "mediumId", r.p("mediumId")))
                {
                    a.add(obj("cardNum", str(c, "cardNum"), "bankType", str(c, "bankType")));
                }
                return ok(a);
            }
        });
        // 解绑银行卡
        on("icbc/accountUnbinding.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject c = card(r.p("mediumId"), r.p("bindMedium"));
                if (c == null)
                {
                    return fail("该银行卡未绑定");
                }
                Backend.remove("walletCards", c);
                return ok(null);
            }
        });
        // 余额 (分)
        on("icbc/accountBalanceQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject acc = byId("walletAccounts", r.p("mediumId"));
                return acc == null ? fail("电子账户不存在") : ok(obj("accountBalance", str(acc, "balance"), "holdBalance", "0"));
            }
        });
        on("icbc/accountRecharge.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return trade(r, true);
            }
        });
        on("icbc/accountWithdraw.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return trade(r, false);
            }
        });
        // 交易结果: 该卡的这笔交易已入账
        on("icbc/accountApplyQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject b = one("walletBills", "corpSerno", r.p("corpSerno"));
                return b != null && str(b, "bindMedium").equals(r.p("bindMedium")) ? ok(null) : fail("未查到该笔交易");
            }
        });
        // 账单, 新的在前, 每页10条; queryMode 3 接着 pnRowRecord 那条往后
        on("icbc/accountDetailQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (byId("walletAccounts", r.p("mediumId")) == null)
                {
                    return Backend.answer(false, "电子账户不存在", new JsonArray());
                }
                List<JsonObject> all = new ArrayList<>(where("walletBills", "mediumId", r.p("mediumId")));
                Collections.reverse(all);
                int from = r.i("queryMode", 1) == 3 ? all.size() : 0;
                for (int i = 0; from > 0 && i < all.size(); i++)
                {
                    if (str(all.get(i), "rowRecord").equals(r.p("pnRowRecord")))
                    {
                        from = i + 1;
                    }
                }
                JsonArray a = new JsonArray();
                for (JsonObject b : all.subList(from, Math.min(from + 10, all.size())))
                {
                    a.add(obj("opMoney", str(b, "opMoney"), "balance", str(b, "balance"), "operationType", str(b, "operationType"),
                            "operationDate", str(b, "operationDate"), "rowRecord", str(b, "rowRecord")));
                }
                return ok(a);
            }
        });
    }
}
