// Stand-in for the backend's account and house endpoints (login, register, SMS code, password,
// companies, communities, buildings, rooms, room binding, version and APK); see Backend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Backend.answer;
import static backend.Backend.byId;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.on;
import static backend.Backend.str;
import static backend.Backend.where;

final class AccountApi
{
    private AccountApi()
    {
    }

    static JsonObject user(String mobile)
    {
        List<JsonObject> l = where("users", "mobile", mobile);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The UserInfo JSON of a user. */
    static JsonObject userInfo(JsonObject u)
    {
        return obj("member_id", str(u, "id"), "member_truename", str(u, "name"), "member_MobileNum", str(u, "mobile"),
                "member_points", str(u, "points"), "member_sex", str(u, "sex"), "avatar", str(u, "avatar"),
                "member_avatar", str(u, "avatar"), "walletCardNum", str(u, "walletCardNum"));
    }

    /** "小区-楼栋单元房号", the room name the app splits on "-". */
    static String roomName(JsonObject room)
    {
        JsonObject b = byId("buildings", str(room, "buildingId"));
        JsonObject c = byId("communities", str(b, "communityId"));
        return str(c, "name") + "-" + str(b, "name") + str(room, "unit") + "单元" + str(room, "housenum");
    }

    /** The company a room belongs to. */
    static String companyOf(JsonObject room)
    {
        JsonObject b = byId("buildings", str(room, "buildingId"));
        return str(byId("communities", str(b, "communityId")), "companyId");
    }

    static JsonArray communities(String companyId)
    {
        JsonArray a = new JsonArray();
        for (JsonObject c : where("communities", "ALL_QUERY".equals(companyId) ? null : "companyId", companyId))
        {
            a.add(obj("communityId", str(c, "id"), "communityName", str(c, "name"), "companyId", str(c, "companyId")));
        }
        return a;
    }

    static
    {
        // 登录
        on("AppLogin.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject u = user(r.p("member_name"));
                if (u == null || !str(u, "password").equals(r.p("member_passwd")))
                {
                    return fail("用户名或密码错误");
                }
                return answer(true, "登录成功", userInfo(u));
            }
        });
        // 注册
        on("AppRegister.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String mobile = r.p("member_MobileNum").trim();
                if (!mobile.matches("1\\d{10}"))
                {
                    return fail("手机号格式不正确");
                }
                if (user(mobile) != null)
                {
                    return fail("该手机号已注册");
                }
                if (r.p("member_passwd").isEmpty())
                {
                    return fail("密码不能为空");
                }
                JsonObject u = Backend.insert("users", "id", Backend.newId("users"), "mobile", mobile,
                        "password", r.p("member_passwd"), "name", r.p("member_truename"), "sex", "", "points", "0",
                        "avatar", "", "walletCardNum", "");
                Backend.log("registered " + mobile);
                return answer(true, "注册成功", userInfo(u));
            }
        });
        // 发送短信验证码 (type 1 = 注册)
        on("AppMessage.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String mobile = r.p("mobile").trim();
                if (!mobile.matches("1\\d{10}"))
                {
                    return fail("手机号格式不正确");
                }
                if ("1".equals(r.p("type")) && user(mobile) != null)
                {
                    return fail("该手机号已注册");
                }
                Backend.sendSms(mobile);
                return answer(true, "验证码已发送", null);
            }
        });
        // 验证短信验证码
        on("AppVerifyMessage.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String code = Backend.lastSms(r.p("mobile").trim());
                if (code == null || !code.equals(r.p("code").trim()))
                {
                    return fail("验证码错误");
                }
                return answer(true, "验证成功", null);
            }
        });
        // 忘记密码: set a new password when the real name is the registered one
        on("AppForgetPassword.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject u = user(r.p("member_MobileNum").trim());
                if (u == null)
                {
                    return fail("该手机号未注册");
                }
                if (!str(u, "name").equals(r.p("member_truename").trim()))
                {
                    return fail("真实姓名与注册信息不符");
                }
                if (r.p("member_passwd").isEmpty())
                {
                    return fail("密码不能为空");
                }
                u.addProperty("password", r.p("member_passwd"));
                return answer(true, "密码重置成功", null);
            }
        });
        // 用户绑定的物业公司
        on("wy/getBindCompanyQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                Set<String> ids = new LinkedHashSet<>();
                for (JsonObject b : where("bindings", "mobile", r.p("account")))
                {
                    ids.add(str(b, "companyId"));
                }
                JsonArray a = new JsonArray();
                for (String id : ids)
                {
                    a.add(obj("companyId", id, "companyName", str(byId("companies", id), "name")));
                }
                return ok(a);
            }
        });
        // 所有物业公司
        on("wy/AppCompanyQueryAll.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject c : where("companies", null, null))
                {
                    a.add(obj("id", str(c, "id"), "name", str(c, "name")));
                }
                return ok(a);
            }
        });
        // 物业公司及其小区
        on("work/AppGetCompanyAndCommunity.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject c : where("companies", null, null))
                {
                    JsonObject o = obj("id", str(c, "id"), "name", str(c, "name"));
                    o.add("communityList", communities(str(c, "id")));
                    a.add(o);
                }
                return ok(a);
            }
        });
        // 公司的小区 (companyId or ALL_QUERY)
        on("wy/AppCommunityListByOrgId.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                return ok(communities(r.p("companyId")));
            }
        });
        // 添加房屋: type 0 小区, 1 楼栋 (comId), 2 房间 (floorId = 楼栋id)
        on("wy/appRoomQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                int type = r.i("type", 0);
                if (type == 0)
                {
                    return ok(communities(r.p("companyId")));
                }
                if (type == 1)
                {
                    for (JsonObject b : where("buildings", "communityId", r.p("comId")))
                    {
                        a.add(obj("id", str(b, "id"), "communityid", str(b, "communityId"),
                                "buildingnum", b.get("num").getAsInt(), "buildingname", str(b, "name")));
                    }
                } else
                {
                    for (JsonObject room : where("rooms", "buildingId", r.p("floorId")))
                    {
                        a.add(obj("id", str(room, "id"), "unit", str(room, "unit"), "housenum", str(room, "housenum")));
                    }
                }
                return ok(a);
            }
        });
        // 绑定房屋: certified when the room has no owner on record or the owner's name matches
        on("wy/appBindRoom.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject room = byId("rooms", r.p("roomId"));
                if (user(r.p("phone")) == null)
                {
                    return fail("用户不存在");
                }
                if (room == null || !companyOf(room).equals(r.p("companyId")))
                {
                    return fail("房间不存在");
                }
                for (JsonObject b : where("bindings", "mobile", r.p("phone")))
                {
                    if (str(b, "roomId").equals(r.p("roomId")))
                    {
                        return fail("该房屋已绑定");
                    }
                }
                String owner = str(room, "owner");
                Backend.insert("bindings", "id", Backend.newId("bindings"), "mobile", r.p("phone"),
                        "companyId", r.p("companyId"), "roomId", r.p("roomId"), "userName", r.p("userName"),
                        "certified", owner.isEmpty() || owner.equals(r.p("userName")) ? "已认证" : "未认证");
                return answer(true, "绑定成功", null);
            }
        });
        // 解绑房屋
        on("wy/appUnBindRoom.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                for (JsonObject b : where("bindings", "mobile", r.p("phone")))
                {
                    if (str(b, "roomId").equals(r.p("roomId")) && str(b, "companyId").equals(r.p("companyId")))
                    {
                        Backend.remove("bindings", b);
                        return answer(true, "解绑成功", null);
                    }
                }
                return fail("未绑定该房屋");
            }
        });
        // 已绑定的房屋 (all companies when companyId is empty)
        on("wy/appBindRoomQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject b : where("bindings", "mobile", r.p("phone")))
                {
                    if (r.p("companyId").isEmpty() || str(b, "companyId").equals(r.p("companyId")))
                    {
                        a.add(obj("roomId", str(b, "roomId"), "roomName", roomName(byId("rooms", str(b, "roomId"))),
                                "isCertified", str(b, "certified"), "companyId", str(b, "companyId")));
                    }
                }
                return ok(a);
            }
        });
        // 版本信息, newest first; the APK it names is served from /platform/<fileUrl>
        on("wy/AppApkQuery.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> l = new ArrayList<>(where("versions", "versiontypecode", r.p("versiontypecode")));
                JsonArray a = new JsonArray();
                for (int i = l.size() - 1; i >= 0; i--)
                {
                    a.add(l.get(i));
                }
                return ok(a);
            }
        });
        on("/platform/", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                if (where("versions", "fileUrl", r.path.substring("/platform/".length())).isEmpty())
                {
                    return Backend.notFound(r);
                }
                byte[] apk = new byte[22]; // an empty zip: just the end-of-central-directory record
                apk[0] = 'P';
                apk[1] = 'K';
                apk[2] = 5;
                apk[3] = 6;
                return new Backend.Raw(200, "application/vnd.android.package-archive", apk);
            }
        });
        // 上传头像: data = the stored path (shown under /jshop)
        on("uploadUserAvator.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject u = user(r.p("account"));
                if (u == null || !r.files.containsKey("upload"))
                {
                    return fail("上传失败");
                }
                String path = Backend.saveFile("avatar", r.fileNames.get("upload"), r.files.get("upload"));
                u.addProperty("avatar", path);
                return answer(true, "上传成功", path);
            }
        });
    }
}
