// Stand-in for the backend's "Me" endpoints (my orders by status, remind shipping, confirm receipt,
// order comment, the paid fee orders as payment records with their items and receipt); see Backend.
// Avatar upload is answered by AccountApi, the service list by ManagerApi, the wallet status by WalletApi.
package backend;

import com.google.gson.JsonArray;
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

final class MeApi
{
    /** The order lines' opstatus by the status the order list asks for. */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价"};

    private MeApi()
    {
    }

    /** Moves an order line from one opstatus to the next; false when it is not in the first. */
    static boolean move(String lineId, String from, String to)
    {
        JsonObject d = byId("shopOrderDetails", lineId);
        if (d == null || !from.equals(str(d, "opstatus")))
        {
            return false;
        }
        d.addProperty("opstatus", to);
        return true;
    }

    /** A paid fee order (ManagerApi's feeOrders) as the app's PaymentRecord. */
    static JsonObject record(JsonObject o)
    {
        JsonObject room = byId("rooms", str(o, "roomId"));
        String owner = str(room, "owner");
        for (JsonObject b : where("bindings", "roomId", str(o, "roomId")))
        {
            owner = owner.isEmpty() ? str(b, "userName") : owner;
        }
        return obj("id", str(o, "id"), "orderno", str(o, "orderno"), "houseName", AccountApi.roomName(room),
                "companyName", str(byId("companies", str(o, "companyId")), "name"), "owername", owner,
                "created", str(o, "paidTime"), "payMethod", o.get("payMethod").getAsInt(),
                "accountreceivable", new BigDecimal(str(o, "total")), "realPay", new BigDecimal(str(o, "pay")),
                "paymoney", new BigDecimal(str(o, "total")), "overduemoney", 0,
                "prePayment", new BigDecimal(str(o, "prepaid")), "houseSquare", str(room, "area"));
    }

    /** The paid fee order of a company, or null. */
    static JsonObject paid(Backend.Req r)
    {
        JsonObject o = byId("feeOrders", r.p("chargeId"));
        return o != null && "1".equals(str(o, "status")) && str(o, "companyId").equals(r.p("companyId")) ? o : null;
    }

    static
    {
        // 我的订单: order lines of the account (status 0 待付款, 1 待发货, 2 待收货, 3 待评价, none = all), newest first
        on("AppOrderList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                int s = r.i("status", -1);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject d : where("shopOrderDetails", "account", r.p("account")))
                {
                    if (s < 0 || s >= STATUS.length || STATUS[s].equals(str(d, "opstatus")))
                    {
                        l.add(d);
                    }
                }
                Collections.reverse(l);
                return ok(Backend.page(l, r));
            }
        });
        // 提醒发货
        on("AppDeliveryByMessage.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject d = byId("shopOrderDetails", r.p("orderDetailId"));
                if (d == null || !"待发货".equals(str(d, "opstatus")))
                {
                    return fail("该订单不是待发货状态");
                }
                d.addProperty("remindTime", Backend.now());
                return answer(true, "已提醒商家尽快发货", null);
            }
        });
        // 确认收货
        on("AppOrderOperation.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return move(r.p("orderDetail_id"), "待收货", "待评价") ? answer(true, "确认收货成功", null) : fail("该订单不是待收货状态");
            }
        });
        // 评价: the comment goes to the goods' comments (ShopApi's goodsComments), the line is done
        on("AppCommentAdd.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject d = byId("shopOrderDetails", r.p("orderdetailid"));
                JsonObject u = byId("users", r.p("userId"));
                if (d == null || u == null || !str(d, "account").equals(str(u, "mobile")))
                {
                    return fail("订单不存在");
                }
                if (r.p("content").trim().isEmpty())
                {
                    return fail("请填写评价内容");
                }
                if (!move(str(d, "id"), "待评价", "已完成"))
                {
                    return fail("该订单不是待评价状态");
                }
                Backend.insert("goodsComments", "id", Backend.newId("goodsComments"), "productID", str(d, "productID"),
                        "userId", str(u, "id"), "content", r.p("content"), "reply", "", "created", Backend.now());
                return answer(true, "评价成功", null);
            }
        });
        // 缴费记录: paid fee orders of the rooms the user has bound in the company, newest first
        on("wy/appFeeChargeList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("feeOrders", "status", "1"))
                {
                    if (str(o, "companyId").equals(r.p("companyId")) && ManagerApi.bound(r.p("userId"), str(o, "roomId")))
                    {
                        l.add(record(o));
                    }
                }
                Collections.reverse(l);
                return ok(Backend.page(l, r));
            }
        });
        // 缴费记录的费用构成
        on("wy/AppFeeChargeReport.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = paid(r);
                if (o == null)
                {
                    return fail("账单不存在");
                }
                JsonArray a = new JsonArray();
                for (String id : str(o, "feeIds").split(","))
                {
                    JsonObject f = byId("fees", id);
                    a.add(obj("id", id, "feeItemName", str(f, "feeitemname"), "feeDateShow", str(f, "starttime") + "至" + str(f, "endtime"),
                            "startValue", "", "endValue", "", "feeUsage", str(f, "usage"), "unitPrice", str(f, "price"),
                            "feeChargeType", "1", "sharedFeeMoney", "0.00", "singleAmount", ManagerApi.money(ManagerApi.total(f))));
                }
                return ok(a);
            }
        });
        // 缴费记录的收据
        on("wy/AppFeeChargeDetail.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = paid(r);
                if (o == null)
                {
                    return fail("账单不存在");
                }
                JsonArray a = new JsonArray();
                for (String id : str(o, "feeIds").split(","))
                {
                    JsonObject f = byId("fees", id);
                    a.add(obj("feeitemname", str(f, "feeitemname"), "starttime", str(f, "starttime"), "endtime", str(f, "endtime"),
                            "created", str(o, "created"), "lastmodified", str(o, "paidTime"),
                            "paidmoney", ManagerApi.money(ManagerApi.total(f)), "overmoney", "0.00"));
                }
                return ok(a);
            }
        });
    }
}
