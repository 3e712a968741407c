// Stand-in for the backend's shop endpoints (jshop: banners, catalog, goods, specs, comments, cart,
// areas, addresses, express fees, orders, pay parameters, the JFB page, service messages); see
// Backend. Companies with communities and ads are answered by AccountApi and ManagerApi.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.answer;
import static backend.Backend.byId;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.on;
import static backend.Backend.str;
import static backend.Backend.where;
import static backend.ManagerApi.money;

public final class ShopApi
{
    private ShopApi()
    {
    }

    /** Whether a category is the given one or lies under it. */
    static boolean under(String catId, String gcId)
    {
        for (JsonObject c = byId("shopCategories", catId); c != null; c = byId("shopCategories", str(c, "pid")))
        {
            if (str(c, "id").equals(gcId))
            {
                return true;
            }
        }
        return false;
    }

    static JsonObject spec(String goodsId, String specId)
    {
        JsonObject s = byId("specs", specId);
        return s != null && str(s, "goodsId").equals(goodsId) ? s : null;
    }

    /** A spec row as the app's Size/Color beans. */
    static JsonObject specRow(JsonObject s)
    {
        return obj("id", str(s, "id"), "productID", str(s, "goodsId"), "specStock", str(s, "stock"), "specStatus", "1",
                "specSize", str(s, "size"), "specPrice", str(s, "price"), "specColor", str(s, "color"));
    }

    /** The express fee of a store to a province (the store's default when it names none). */
    static String fee(String storeId, String provinceId)
    {
        String fee = "0.00";
        for (JsonObject f : where("expressFees", "storeId", storeId))
        {
            if (str(f, "provinceId").equals(provinceId))
            {
                return str(f, "fee");
            }
            if (str(f, "provinceId").isEmpty())
            {
                fee = str(f, "fee");
            }
        }
        return fee;
    }

    static JsonObject address(JsonObject a)
    {
        return obj("id", str(a, "id"), "true_name", str(a, "name"), "mob_phone", str(a, "phone"), "address", str(a, "address"),
                "area_info", str(a, "areaInfo"), "isdefault", str(a, "isdefault"), "province_id", str(a, "provinceId"),
                "city_id", str(a, "cityId"), "area_id", str(a, "areaId"));
    }

    static JsonArray areas(String pid)
    {
        JsonArray a = new JsonArray();
        for (JsonObject x : where("areas", "pid", pid))
        {
            a.add(obj("area_id", str(x, "id"), "area_name", str(x, "name")));
        }
        return a;
    }

    /** Checks and stores an address form (type 2 adds for account, type 1 edits addressId). */
    static Object saveAddress(Backend.Req r, JsonObject a)
    {
        if (r.p("name").trim().isEmpty() || r.p("address").trim().isEmpty())
        {
            return fail("请填写收货人和详细地址");
        }
        if (!r.p("phone").matches("1\\d{10}"))
        {
            return fail("手机号格式不正确");
        }
        a.addProperty("name", r.p("name"));
        a.addProperty("phone", r.p("phone"));
        a.addProperty("address", r.p("address"));
        a.addProperty("areaInfo", r.p("pcadetail"));
        a.addProperty("provinceId", r.p("province"));
        a.addProperty("cityId", r.p("city"));
        a.addProperty("areaId", r.p("area"));
        return answer(true, "保存成功", null);
    }

    static
    {
        // 商城轮播图 (purpose 1)
        on("AppIndexImg.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject b : where("banners", "purpose", r.p("purpose")))
                {
                    a.add(obj("pic", str(b, "pic"), "link", str(b, "link")));
                }
                return ok(a);
            }
        });
        // 商城分类: top level, or the children of pid
        on("AppCatalogList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject c : where("shopCategories", "pid", r.p("pid").isEmpty() ? "0" : r.p("pid")))
                {
                    a.add(obj("id", str(c, "id"), "name", str(c, "name"), "type", str(c, "type"), "picture", str(c, "picture")));
                }
                return ok(a);
            }
        });
        // 商品列表: by category (and below), name and company, paged
        on("AppProductList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> l = new java.util.ArrayList<>();
                for (JsonObject g : where("goods", null, null))
                {
                    if ((r.p("gc_id").isEmpty() || under(str(g, "catId"), r.p("gc_id")))
                            && str(g, "name").contains(r.p("goods_name"))
                            && (r.p("tenement_id").isEmpty() || str(g, "companyId").equals(r.p("tenement_id"))))
                    {
                        l.add(obj("goods_id", str(g, "id"), "goods_image", str(g, "image"), "goods_name", str(g, "name"),
                                "goods_price", g.get("price"), "store_name", str(byId("stores", str(g, "storeId")), "name")));
                    }
                }
                return ok(Backend.page(l, r));
            }
        });
        // 商品详情
        on("AppProductDetail.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject g = byId("goods", r.p("goods_id"));
                if (g == null)
                {
                    return fail("商品不存在");
                }
                JsonObject s = byId("stores", str(g, "storeId"));
                return ok(obj("goods_id", str(g, "id"), "gc_id", str(g, "catId"), "goods_name", str(g, "name"),
                        "goods_jingle", str(g, "jingle"), "goods_price", g.get("price"), "goods_stock", g.get("stock"),
                        "goods_image", str(g, "image"), "goods_images", str(g, "images"), "goods_state", str(g, "state"),
                        "store_id", str(s, "id"), "store_name", str(s, "name"), "store_phone", str(s, "phone")));
            }
        });
        // 商品规格: colours with their rows, sizes with their rows (null lists when none)
        on("AppSpecByProduct.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                Map<String, JsonArray> colors = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
                for (JsonObject s : where("specs", "goodsId", r.p("productID")))
                {
                    for (Map<String, JsonArray> m : java.util.Arrays.asList(colors, sizes))
                    {
                        String k = str(s, m == colors ? "color" : "size");
                        if (!m.containsKey(k))
                        {
                            m.put(k, new JsonArray());
                        }
                        m.get(k).add(specRow(s));
                    }
                }
                JsonArray c = new JsonArray(), z = new JsonArray();
                for (Map.Entry<String, JsonArray> e : colors.entrySet())
                {
                    JsonObject o = obj("specColor", e.getKey(), "selected", false);
                    o.add("list", e.getValue());
                    c.add(o);
                }
                for (Map.Entry<String, JsonArray> e : sizes.entrySet())
                {
                    JsonObject o = obj("specSize", e.getKey(), "selected", false);
                    o.add("list", e.getValue());
                    z.add(o);
                }
                return ok(obj("color", obj("name", "颜色", "colorName", c.size() == 0 ? null : c),
                        "size", obj("name", "尺码", "sizeName", z.size() == 0 ? null : z)));
            }
        });
        // 规格校验: the row of a colour and size (stock 0 when there is none)
        on("AppProductSpec.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                for (JsonObject s : where("specs", "goodsId", r.p("productID")))
                {
                    if (str(s, "color").equals(r.p("color")) && str(s, "size").equals(r.p("size")))
                    {
                        return ok(obj("id", str(s, "id"), "specPrice", s.get("price"), "specStock", s.get("stock")));
                    }
                }
                return ok(obj("id", "", "specPrice", byId("goods", r.p("productID")).get("price"), "specStock", 0));
            }
        });
        // 商品评价
        on("AppCommentList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject c : where("goodsComments", "productID", r.p("productID")))
                {
                    JsonObject u = byId("users", str(c, "userId"));
                    a.add(obj("avatar", str(u, "avatar"), "nickname", str(u, "name"), "content", str(c, "content"),
                            "reply", str(c, "reply"), "createdate", str(c, "created")));
                }
                return ok(a);
            }
        });
        // 购物车商品: good_id "pid[:specId],..." grouped by store
        on("AppProductByCart.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                Map<String, JsonArray> stores = new LinkedHashMap<>();
                for (String item : r.p("good_id").split(","))
                {
                    String[] p = item.split(":");
                    JsonObject g = byId("goods", p[0]);
                    if (g == null)
                    {
                        continue;
                    }
                    JsonObject s = p.length > 1 ? spec(p[0], p[1]) : null;
                    JsonObject o = obj("id", str(g, "id"), "name", str(g, "name"), "picture", str(g, "image"),
                            "nowPrice", str(g, "price"), "status", Integer.parseInt(str(g, "state")), "num", 1,
                            "store_id", Integer.parseInt(str(g, "storeId")), "selected", false);
                    if (s != null)
                    {
                        o.add("buySpecInfo", obj("id", str(s, "id"), "specColor", str(s, "color"), "specSize", str(s, "size"),
                                "specPrice", str(s, "price"), "specStock", str(s, "stock")));
                    }
                    if (!stores.containsKey(str(g, "storeId")))
                    {
                        stores.put(str(g, "storeId"), new JsonArray());
                    }
                    stores.get(str(g, "storeId")).add(o);
                }
                JsonArray a = new JsonArray();
                for (Map.Entry<String, JsonArray> e : stores.entrySet())
                {
                    JsonObject o = obj("store_name", str(byId("stores", e.getKey()), "name"));
                    o.add("productList", e.getValue());
                    a.add(o);
                }
                return ok(a);
            }
        });
        // 省 / 市区
        on("AppProvinceList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return ok(areas("0"));
            }
        });
        on("AppCityByProvince.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return ok(areas(r.p("area_id")));
            }
        });
        // 收货地址
        on("AppAddressList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject x : where("addresses", "account", r.p("account")))
                {
                    a.add(address(x));
                }
                return ok(a);
            }
        });
        // type 2 新增, 1 修改 (addressId), 0 删除 (addressId); the first address is the default
        on("AppAddressOperation.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if ("2".equals(r.p("type")))
                {
                    if (AccountApi.user(r.p("account")) == null)
                    {
                        return fail("用户不存在");
                    }
                    JsonObject a = obj("id", Backend.newId("addresses"), "account", r.p("account"),
                            "isdefault", where("addresses", "account", r.p("account")).isEmpty() ? "y" : "n");
                    JsonObject res = (JsonObject) saveAddress(r, a);
                    if (res.get("success").getAsBoolean())
                    {
                        Backend.table("addresses").add(a);
                    }
                    return res;
                }
                JsonObject a = byId("addresses", r.p("addressId"));
                if (a == null)
                {
                    return fail("地址不存在");
                }
                if ("1".equals(r.p("type")))
                {
                    return saveAddress(r, a);
                }
                Backend.remove("addresses", a);
                List<JsonObject> rest = where("addresses", "account", str(a, "account"));
                if ("y".equals(str(a, "isdefault")) && !rest.isEmpty())
                {
                    rest.get(0).addProperty("isdefault", "y");
                }
                return answer(true, "删除成功", null);
            }
        });
        on("AppAddressDefault.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (byId("addresses", r.p("addressId")) == null)
                {
                    return fail("地址不存在");
                }
                for (JsonObject x : where("addresses", "account", r.p("account")))
                {
                    x.addProperty("isdefault", str(x, "id").equals(r.p("addressId")) ? "y" : "n");
                }
                return answer(true, "设置成功", null);
            }
        });
        // 运费: one row per store of store_id "3,7"
        on("AppExpressfree.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (String s : r.p("store_id").split(","))
                {
                    if (!s.isEmpty())
                    {
                        a.add(obj("expressfree", fee(s, r.p("province_id")), "store_id", s));
                    }
                }
                return ok(a);
            }
        });
        // 下单: goods_id "pid[:specId],...", goods_num "n,..."; amounts computed from the store
        on("AppInsertOrder.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject u = byId("users", r.p("userId"));
                JsonObject addr = byId("addresses", r.p("selectAddressID"));
                String[] ids = r.p("goods_id").split(","), nums = r.p("goods_num").split(",");
                if (u == null || addr == null || !str(addr, "account").equals(str(u, "mobile")))
                {
                    return fail("请选择收货地址");
                }
                if (r.p("goods_id").isEmpty() || ids.length != nums.length)
                {
                    return fail("商品信息有误");
                }
                String orderId = Backend.newId("shopOrders");
                List<JsonObject> lines = new java.util.ArrayList<>();
                Map<String, String> fees = new LinkedHashMap<>();
                BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO;
                for (int i = 0; i < ids.length; i++)
                {
                    String[] p = ids[i].split(":");
                    JsonObject g = byId("goods", p[0]);
                    JsonObject s = p.length > 1 ? spec(p[0], p[1]) : null;
                    int n = Integer.parseInt(nums[i].trim());
                    if (g == null || (p.length > 1 && s == null) || "3".equals(str(g, "state")))
                    {
                        return fail("商品" + str(g, "name") + "已下架");
                    }
                    if (n < 1 || n > (s == null ? g : s).get("stock").getAsInt())
                    {
                        return fail("商品" + str(g, "name") + "库存不足");
                    }
                    String price = money(new BigDecimal(str(s == null ? g : s, "price")));
                    goods = goods.add(new BigDecimal(price).multiply(BigDecimal.valueOf(n)));
                    String store = str(g, "storeId");
                    if (!fees.containsKey(store))
                    {
                        fees.put(store, fee(store, str(addr, "provinceId")));
                        freight = freight.add(new BigDecimal(fees.get(store)));
                    }
                    lines.add(obj("orderID", orderId, "account", str(u, "mobile"), "productID", str(g, "id"),
                            "specId", str(s, "id"), "productName", str(g, "name"), "price", price, "number", n,
                            "specInfo", s == null ? "" : str(s, "color") + " " + str(s, "size"), "picture", str(g, "image"),
                            "store_id", store, "store_name", str(byId("stores", store), "name"), "opstatus", "待付款",
                            "create_time", Backend.now()));
                }
                for (JsonObject l : lines)
                {
                    l.addProperty("id", Backend.newId("shopOrderDetails"));
                    Backend.table("shopOrderDetails").add(l);
                }
                String amount = money(goods.add(freight));
                Backend.insert("shopOrders", "id", orderId, "userId", str(u, "id"), "account", str(u, "mobile"),
                        "shipname", str(addr, "name"), "phone", str(addr, "phone"),
                        "shipaddress", str(addr, "areaInfo") + " " + str(addr, "address"), "goodsAmount", money(goods),
                        "fee", money(freight), "amount", amount, "status", "0", "payType", "", "created", Backend.now());
                JsonArray data = new JsonArray();
                data.add(obj("orderId", orderId, "orderAmount", amount, "goodsAmount", money(goods), "yunfei", money(freight)));
                return answer(true, "下单成功", data);
            }
        });
        // 待付款订单详情: ship info, fee, amount, lines grouped by store
        on("AppOrderListById.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = byId("shopOrders", r.p("orderID"));
                if (o == null)
                {
                    return fail("订单不存在");
                }
                Map<String, JsonArray> stores = new LinkedHashMap<>();
                for (JsonObject d : where("shopOrderDetails", "orderID", str(o, "id")))
                {
                    if (!stores.containsKey(str(d, "store_name")))
                    {
                        stores.put(str(d, "store_name"), new JsonArray());
                    }
                    stores.get(str(d, "store_name")).add(obj("productID", str(d, "productID"), "productName", str(d, "productName"),
                            "price", str(d, "price"), "specInfo", str(d, "specInfo"), "number", str(d, "number"),
                            "picture", str(d, "picture"), "isPasted", str(byId("goods", str(d, "productID")), "state")));
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> e : stores.entrySet())
                {
                    JsonObject s = obj("store_name", e.getKey());
                    s.add("orderDetailList", e.getValue());
                    list.add(s);
                }
                JsonObject d = obj("ordership", obj("shipname", str(o, "shipname"), "phone", str(o, "phone"),
                        "shipaddress", str(o, "shipaddress")), "fee", str(o, "fee"), "amount", str(o, "amount"));
                d.add("orderList", list);
                return ok(d);
            }
        });
        // 支付参数 (ZFB / WX) of an unpaid order; the payment is decided by the Alipay/WeChat stand-ins
        on("doPay.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject o = byId("shopOrders", r.p("orderId"));
                if (o == null || !"0".equals(str(o, "status")))
                {
                    return fail("订单不存在或已支付");
                }
                String nonce = Long.toHexString(System.nanoTime());
                // As in the fee-order version, sign is the upper-cased nonce rather than a WeChat
                // Pay signature over the parameters. The app gets well-formed fields that no real
                // payment SDK would accept.
                JsonObject res = ok(obj("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + nonce,
                        "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "packageValue", "Sign=WXPay", "sign", nonce.toUpperCase()));
                // Alipay expects these fields inside biz_content with an RSA sign over the whole
                // string. Here they are plain parameters and the sign is the nonce.
                res.addProperty("aliParam", "app_id=2016000000000000&out_trade_no=S" + str(o, "id") + "&total_amount="
                        + str(o, "amount") + "&subject=商城订单&sign=" + nonce);
                return res;
            }
        });
        // 聚富宝支付页 (WebView): shows the order and its amount; a billing stand-in, it pays nothing
        on("AppAccountTransfer.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String[] p = r.p("orderIdString").split("_");
                JsonObject o = byId("shopOrders", p[0]);
                if (o == null || p.length < 2 || !str(o, "account").equals(p[1]))
                {
                    return "<html><body><p>订单不存在</p></body></html>";
                }
                if ("1".equals(str(o, "status")))
                {
                    return "<html><body><p>订单" + p[0] + "已支付</p></body></html>";
                }
                return "<html><body><p>订单" + p[0] + " 应付 ￥" + str(o, "amount") + "</p></body></html>";
            }
        });
        // 便民服务信息 of a category and company, paged
        on("AppGetServiceMsg.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> l = new java.util.ArrayList<>();
                for (JsonObject s : where("services", "catalogId", r.p("catalogId")))
                {
                    if (str(s, "companyId").equals(r.p("companyId")))
                    {
                        l.add(s);
                    }
                }
                return ok(Backend.page(l, r));
            }
        });
        // 服务浏览次数
        on("AppServiceViewTime.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject s = byId("services", r.p("serviceId"));
                if (s == null)
                {
                    return fail("服务不存在");
                }
                s.addProperty("views", s.has("views") ? s.get("views").getAsInt() + 1 : 1);
                return answer(true, "", null);
            }
        });
    }
}
