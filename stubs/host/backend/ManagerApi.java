// Stand-in for the backend's property-management endpoints (banners, ads, notices and badges, fee
// items, fee orders and their payment, work orders with pictures, service records); see Backend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.answer;
import static backend.Backend.byId;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.on;
import static backend.Backend.str;
import static backend.Backend.where;

public final class ManagerApi
{
    private ManagerApi()
    {
    }

    /** What a payment provider's notice does: marks a fee order paid, its fees paid, the prepay used. */
    public static boolean settle(String orderId)
    {
        synchronized (Backend.class)
        {
            JsonObject o = byId("feeOrders", orderId);
            if (o == null || !"0".equals(str(o, "status")))
            {
                return false;
            }
            JsonObject room = byId("rooms", str(o, "roomId"));
            room.addProperty("prepay", money(new BigDecimal(str(room, "prepay")).subtract(new BigDecimal(str(o, "prepaid")))));
            for (String id : str(o, "feeIds").split(","))
            {
                byId("fees", id).addProperty("paid", true);
            }
            o.addProperty("status", "1");
            o.addProperty("paidTime", Backend.now());
            Backend.log("fee order " + orderId + " paid");
            return true;
        }
    }

    static String money(BigDecimal b)
    {
        return b.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal total(JsonObject fee)
    {
        return new BigDecimal(str(fee, "price")).multiply(new BigDecimal(str(fee, "usage")));
    }

    /** A fee item as PropertyCosts. */
    static JsonObject costs(JsonObject f)
    {
        String total = money(total(f));
        return obj("id", str(f, "id"), "feeitemname", str(f, "feeitemname"), "totalmoney", total, "basemoney", total,
                "itemtype", str(f, "itemtype"), "calculatetype", "0".equals(str(f, "itemtype")) ? "1" : "0",
                "calusage", str(f, "usage"), "calprice", str(f, "price"), "starttime", str(f, "starttime"),
                "endtime", str(f, "endtime"), "duration", "1", "durationunit", "M", "sharedfeecaltype", "0",
                "sharedfeeusage", "0", "sharedfeemoney", "0.00", "hasoverdue", "0", "overduestarttime", str(f, "endtime"),
                "overduemoneytype", "0", "countoverduemoney", "0.00", "hasdiscount", "0", "discountvalue", "0",
                "paidmoney", f.get("paid").getAsBoolean() ? total : "0.00");
    }

    static boolean bound(String mobile, String roomId)
    {
        for (JsonObject b : where("bindings", "mobile", mobile))
        {
            if (str(b, "roomId").equals(roomId))
            {
                return true;
            }
        }
        return false;
    }

    /** The time the user last cleared a badge (type "0" notices, "3" services), or "". */
    static String cleared(String mobile, String companyId, String type)
    {
        for (JsonObject c : where("badgeClears", "mobile", mobile))
        {
            if (str(c, "companyId").equals(companyId) && str(c, "type").equals(type))
            {
                return str(c, "time");
            }
        }
        return "";
    }

    static boolean read(String mobile, String sid)
    {
        for (JsonObject x : where("noticeReads", "mobile", mobile))
        {
            if (str(x, "sid").equals(sid))
            {
                return true;
            }
        }
        return false;
    }

    /** The user's work orders of a company, newest first. */
    static List<JsonObject> workOrders(String account, String companyId)
    {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : where("workOrders", "account", account))
        {
            if (companyId.isEmpty() || str(w, "companyId").equals(companyId))
            {
                l.add(w);
            }
        }
        Collections.reverse(l);
        return l;
    }

    static
    {
        // 物业轮播图
        on("wy/AppIndexImg.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject b : where("banners", "companyId", r.p("companyId")))
                {
                    if (str(b, "purpose").equals(r.p("purpose")))
                    {
                        a.add(obj("pic", str(b, "pic"), "link", str(b, "link")));
                    }
                }
                return ok(a);
            }
        });
        // 广告 (purpose 1 商城, 2 物业)
        on("AppAdsense.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return ok(where("ads", "purpose", r.p("purpose")));
            }
        });
        // 未读数: t 通知, f 服务记录 (both since the badge was last cleared)
        on("wy/appGetSubscript.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String phone = r.p("userId"), company = r.p("companyId");
                int t = 0, f = 0;
                for (JsonObject n : where("notices", "companyId", company))
                {
                    if (!read(phone, str(n, "sid")) && str(n, "time").compareTo(cleared(phone, company, "0")) > 0)
                    {
                        t++;
                    }
                }
                for (JsonObject w : workOrders(phone, company))
                {
                    if (str(w, "updated").compareTo(cleared(phone, company, "3")) > 0)
                    {
                        f++;
                    }
                }
                return ok(obj("t", t, "f", f));
            }
        });
        on("wy/AppSubscriptClear.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String phone = r.p("userId"), company = r.p("companyId"), type = r.p("type");
                for (JsonObject c : where("badgeClears", "mobile", phone))
                {
                    if (str(c, "companyId").equals(company) && str(c, "type").equals(type))
                    {
                        Backend.remove("badgeClears", c);
                    }
                }
                Backend.insert("badgeClears", "mobile", phone, "companyId", company, "type", type, "time", Backend.now());
                return answer(true, "", null);
            }
        });
        // 通知公告, newest first
        on("wy/appNoticeQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> all = where("notices", "companyId", r.p("companyId"));
                Collections.reverse(all);
                JsonArray a = new JsonArray();
                for (JsonObject n : Backend.page(all, r))
                {
                    JsonObject o = n.deepCopy();
                    o.addProperty("isCheck", read(r.p("phone"), str(n, "sid")) ? "1" : "0");
                    a.add(o);
                }
                return ok(a);
            }
        });
        on("wy/appNoticeRead.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (!read(r.p("account"), r.p("noticeId")))
                {
                    Backend.insert("noticeReads", "mobile", r.p("account"), "sid", r.p("noticeId"));
                }
                return answer(true, "", null);
            }
        });
        // 物业费: the room's unpaid fee items and its prepay balance
        on("wy/appGetFee.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject room = byId("rooms", r.p("houseId"));
                if (room == null)
                {
                    return fail("房间不存在");
                }
                JsonArray a = new JsonArray();
                for (JsonObject f : where("fees", "roomId", r.p("houseId")))
                {
                    if (!f.get("paid").getAsBoolean())
                    {
                        a.add(costs(f));
                    }
                }
                JsonObject o = ok(a);
                o.addProperty("prepay", str(room, "prepay"));
                return o;
            }
        });
        on("wy/appGetFeeDetail.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject f = byId("fees", r.p("orderId"));
                return f == null ? fail("费用不存在") : ok(costs(f));
            }
        });
        // 提交物业费订单: amounts are checked against the store; nothing to pay online -> paid at once
        on("wy/appInsertOrder.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject room = byId("rooms", r.p("houseId"));
                if (room == null || r.p("generateDetailIds").isEmpty())
                {
                    return fail("请选择费用");
                }
                BigDecimal sum = BigDecimal.ZERO;
                for (String id : r.p("generateDetailIds").split(","))
                {
                    JsonObject f = byId("fees", id);
                    if (f == null || !str(f, "roomId").equals(r.p("houseId")) || f.get("paid").getAsBoolean())
                    {
                        return fail("费用已缴或不存在");
                    }
                    sum = sum.add(total(f));
                }
                BigDecimal prepaid = new BigDecimal(r.p("prepaid").isEmpty() ? "0" : r.p("prepaid"));
                BigDecimal pay = new BigDecimal(r.p("totalPay").isEmpty() ? "0" : r.p("totalPay"));
                if (prepaid.compareTo(new BigDecimal(str(room, "prepay"))) > 0)
                {
                    return fail("预存款余额不足");
                }
                if (prepaid.add(pay).subtract(sum).abs().compareTo(new BigDecimal("0.05")) > 0)
                {
                    return fail("金额不符");
                }
                String id = Backend.newId("feeOrders");
                String company = AccountApi.companyOf(room);
                Backend.insert("feeOrders", "id", id, "orderno", "WY" + System.currentTimeMillis(), "companyId", company,
                        "roomId", r.p("houseId"), "feeIds", r.p("generateDetailIds"), "total", money(sum),
                        "prepaid", money(prepaid), "pay", money(pay), "payMethod", 0, "dbName", "wy_" + company,
                        "created", Backend.now(), "status", "0");
                JsonObject o = answer(true, "下单成功", null);
                o.addProperty("orderId", id);
                o.addProperty("dbName", "wy_" + company);
                if (pay.signum() <= 0)
                {
                    settle(id);
                    o.addProperty("orderPay", "-1");
                } else
                {
                    o.addProperty("orderPay", money(pay));
                }
                return o;
            }
        });
        // 支付参数 (ZFB / WX); the payment itself is decided by the Alipay/WeChat stand-ins
        on("wy/doPayAndroid.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = byId("feeOrders", r.p("orderId"));
                if (o == null || !"0".equals(str(o, "status")))
                {
                    return fail("订单不存在或已支付");
                }
                o.addProperty("payMethod", "WX".equals(r.p("payType")) ? 2 : 1);
                String nonce = Long.toHexString(System.nanoTime());
                // The sign here is just the nonce in upper case. WeChat Pay expects a signature
                // computed over the other parameters with the merchant key, so these parameters do
                // not pass a real SDK check.
                JsonObject res = ok(obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + nonce,
                        "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "package", "Sign=WXPay", "sign", nonce.toUpperCase()));
                // Alipay's order string puts out_trade_no, total_amount and subject inside
                // biz_content and signs all the parameters with RSA. Here they stand alone and
                // sign is only the nonce.
                res.addProperty("aliParam", "app_id=2016000000000000&out_trade_no=" + str(o, "id") + "&total_amount="
                        + str(o, "pay") + "&subject=物业费&sign=" + nonce);
                return res;
            }
        });
        on("wy/appOrderCompletion.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = byId("feeOrders", r.p("out_trade_no"));
                if (o != null && "0".equals(str(o, "status")))
                {
                    o.addProperty("status", "2"); // 支付失败, 订单关闭
                }
                return answer(true, "", null);
            }
        });
        // 聚房币支付页 (WebView): shows the order and its amount; a billing stand-in, it pays nothing
        on("wy/AppAccountTransfer.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String[] p = r.p("orderIdString").split("_");
                JsonObject o = byId("feeOrders", p[0]);
                if (o == null)
                {
                    return "<html><body><p>订单不存在</p></body></html>";
                }
                if ("1".equals(str(o, "status")))
                {
                    return "<html><body><p>订单" + str(o, "id") + "已支付</p></body></html>";
                }
                return "<html><body><p>订单" + str(o, "id") + " 应付 ￥" + str(o, "pay") + "</p></body></html>";
            }
        });
        // 工单类型 (type baoxiu / tousu)
        on("work/AppCprType.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject t : where("workOrderTypes", "companyId", r.p("companyId")))
                {
                    if (str(t, "type").equals(r.p("type")))
                    {
                        a.add(obj("id", str(t, "id"), "classfy", str(t, "classfy")));
                    }
                }
                return ok(a);
            }
        });
        // 提交工单: message = the new work order id
        on("wy/appCprAdd.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (!bound(r.p("userId"), r.p("roomId")))
                {
                    return fail("请选择已绑定的房屋");
                }
                if (r.p("title").trim().isEmpty() || r.p("description").trim().isEmpty())
                {
                    return fail("请填写标题和内容");
                }
                String id = Backend.newId("workOrders");
                String now = Backend.now();
                Backend.insert("workOrders", "id", id, "companyId", r.p("companyId"), "roomId", r.p("roomId"),
                        "kind", r.p("tsbxlx"), "phone", r.p("phone"), "account", r.p("userId"), "reporter", r.p("reporter"),
                        "typeId", r.p("typeId"), "title", r.p("title"), "content", r.p("description"), "created", now,
                        "updated", now, "status", 1, "designator", "", "receiver", "", "receiverPhone", "",
                        "workContent", "", "material", "", "labor", "", "other", "", "visitContent", "", "score", "",
                        "pics", new JsonArray());
                return answer(true, id, null);
            }
        });
        on("wy/uploadCprImage.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject w = byId("workOrders", r.p("cprId"));
                if (w == null || !r.files.containsKey("upload"))
                {
                    return fail("上传失败");
                }
                w.getAsJsonArray("pics").add(Backend.saveFile("cpr", r.fileNames.get("upload"), r.files.get("upload")));
                return answer(true, "上传成功", null);
            }
        });
        // 服务记录 (GET type=list) and 服务评价 (POST type=add)
        on("wy/visit.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if ("add".equals(r.p("type")))
                {
                    JsonObject w = byId("workOrders", r.p("serviceid"));
                    if (w == null || w.get("status").getAsInt() != 3)
                    {
                        return fail("该服务暂不能评价");
                    }
                    w.addProperty("visitContent", r.p("visitContent"));
                    w.addProperty("score", r.p("customScore"));
                    w.addProperty("status", 4);
                    w.addProperty("updated", Backend.now());
                    return answer(true, "评价成功", null);
                }
                JsonArray a = new JsonArray();
                for (JsonObject w : Backend.page(workOrders(r.p("account"), r.p("companyId")), r))
                {
                    a.add(obj("id", str(w, "id"), "serviceNum", ("tousu".equals(str(w, "kind")) ? "ts" : "bx")
                                    + str(w, "created").replaceAll("\\D", "").substring(0, 8) + str(w, "id"),
                            "title", str(w, "title"), "content", str(w, "content"), "saveTime", str(w, "created"),
                            "status", w.get("status").getAsInt(), "designator", str(w, "designator"), "receiver", str(w, "receiver")));
                }
                return ok(a);
            }
        });
        on("wy/visitDetail.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject w = byId("workOrders", r.p("serviceId"));
                if (w == null)
                {
                    return fail("记录不存在");
                }
                JsonObject room = byId("rooms", str(w, "roomId"));
                JsonObject b = byId("buildings", str(room, "buildingId"));
                JsonObject type = byId("workOrderTypes", str(w, "typeId"));
                JsonArray pics = new JsonArray();
                for (JsonElement p : w.getAsJsonArray("pics"))
                {
                    pics.add(obj("filename", p.getAsString()));
                }
                BigDecimal sum = BigDecimal.ZERO;
                for (String k : new String[]{"material", "labor", "other"})
                {
                    sum = sum.add(new BigDecimal(str(w, k).isEmpty() ? "0" : str(w, k)));
                }
                JsonObject d = obj("communityname", str(byId("communities", str(b, "communityId")), "name"),
                        "buildingnum", str(b, "num"), "unit", str(room, "unit"), "housenum", str(room, "housenum"),
                        "ownername", str(w, "reporter"), "phone", str(w, "phone"), "title", str(w, "title"),
                        "content", str(w, "content"), "servicetypetext", str(type, "classfy"), "created", str(w, "created"),
                        "receptionistname", str(w, "designator"), "receivername", str(w, "receiver"),
                        "assignphone", str(w, "receiverPhone"), "processstatus", w.get("status").getAsInt(),
                        "visitcontent", str(w, "visitContent"), "customscore", str(w, "score"), "backName", str(w, "receiver"),
                        "backConcent", str(w, "workContent"), "backClMoney", str(w, "material"), "backRgMoney", str(w, "labor"),
                        "backQtMoney", str(w, "other"), "backZMoney", money(sum));
                d.add("picList", pics);
                return ok(d);
            }
        });
    }
}
