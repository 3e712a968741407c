// Stand-in for the backend's forum endpoints (bbs/*: forum page, topic list and search, topic,
// replies, reply, report, new topic); see Backend. Titles, contents and keys arrive URL-encoded by
// the app and are kept and returned as sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.byId;
import static backend.Backend.fail;
import static backend.Backend.obj;
import static backend.Backend.ok;
import static backend.Backend.on;
import static backend.Backend.str;
import static backend.Backend.where;

final class BbsApi
{
    private BbsApi()
    {
    }

    /** Whether the mobile has a certified room in the community. */
    static boolean certified(String mobile, String communityId)
    {
        for (JsonObject b : where("bindings", "mobile", mobile))
        {
            JsonObject building = byId("buildings", str(byId("rooms", str(b, "roomId")), "buildingId"));
            if ("已认证".equals(str(b, "certified")) && str(building, "communityId").equals(communityId))
            {
                return true;
            }
        }
        return false;
    }

    static String avatar(String mobile)
    {
        return str(AccountApi.user(mobile), "avatar");
    }

    static String decode(String s) throws Exception
    {
        return URLDecoder.decode(s, "UTF-8");
    }

    /** The topic list of a category, newest first; with a key, only titles that hold it. */
    static Object topics(Backend.Req r) throws Exception
    {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : where("bbsTopics", "categoryId", r.p("categroyId")))
        {
            if (str(t, "communityId").equals(r.p("commId"))
                    && (r.p("key").isEmpty() || decode(str(t, "topicTitle")).contains(decode(r.p("key")))))
            {
                list.add(obj("topicId", str(t, "id"), "tUser", str(t, "tUser"), "topicTitle", str(t, "topicTitle"),
                        "tTime", str(t, "tTime"), "bbs_replay", where("bbsReplies", "topicId", str(t, "id")).size(),
                        "filePath", avatar(str(t, "account"))));
            }
        }
        Collections.reverse(list);
        return ok(Backend.page(list, r));
    }

    static
    {
        // 论坛首页: the company's communities with their categories; certify "0" = 已认证
        on("bbs/getCatagoryByComId.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonArray a = new JsonArray();
                for (JsonObject c : where("communities", "companyId", r.p("companyId")))
                {
                    JsonArray cats = new JsonArray();
                    for (JsonObject cat : where("bbsCategories", "communityId", str(c, "id")))
                    {
                        cats.add(obj("id", str(cat, "id"), "name", str(cat, "name")));
                    }
                    JsonObject o = obj("communityId", str(c, "id"), "communityName", str(c, "name"),
                            "certify", certified(r.p("account"), str(c, "id")) ? "0" : "1");
                    o.add("bbsCategoryList", cats);
                    a.add(o);
                }
                return ok(a);
            }
        });
        // 帖子列表 (GET) and 搜索 (POST with key)
        on("bbs/queryTopicList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r) throws Exception
            {
                return topics(r);
            }
        });
        // 发帖
        on("bbs/saveTopic.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject cat = byId("bbsCategories", r.p("categroyId"));
                if (cat == null || !str(cat, "communityId").equals(r.p("commId")))
                {
                    return fail("板块不存在");
                }
                if (!certified(r.p("account"), r.p("commId")))
                {
                    return fail("该小区未认证");
                }
                if (r.p("topicTitle").isEmpty() || r.p("content").isEmpty())
                {
                    return fail("标题和内容不能为空");
                }
                Backend.insert("bbsTopics", "id", Backend.newId("bbsTopics"), "companyId", r.p("companyId"),
                        "communityId", r.p("commId"), "categoryId", r.p("categroyId"), "account", r.p("account"),
                        "tUser", r.p("tUser"), "topicTitle", r.p("topicTitle"), "content", r.p("content"), "tTime", Backend.now());
                return Backend.answer(true, "发帖成功", null);
            }
        });
        // 帖子详情
        on("bbs/getTopic.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject t = byId("bbsTopics", r.p("topicId"));
                if (t == null)
                {
                    return fail("帖子不存在");
                }
                return ok(obj("topicTitle", str(t, "topicTitle"), "content", str(t, "content"),
                        "tTime", str(t, "tTime"), "tUser", str(t, "tUser"), "tUserAvator", avatar(str(t, "account"))));
            }
        });
        // 评论列表, by floor
        on("bbs/queryReplayList.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : where("bbsReplies", "topicId", r.p("topicId")))
                {
                    list.add(obj("replayId", str(c, "replayId"), "topicId", str(c, "topicId"), "tUser", str(c, "tUser"),
                            "content", str(c, "content"), "tTime", str(c, "tTime"), "tUserAvator", avatar(str(c, "account")),
                            "positionNum", c.get("positionNum").getAsLong(), "replayConcent", str(c, "replayConcent")));
                }
                return ok(Backend.page(list, r));
            }
        });
        // 评论帖子, or reply to a comment (replayConcent = the quoted comment's JSON)
        on("bbs/saveReplay.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                JsonObject t = byId("bbsTopics", r.p("topicId"));
                if (t == null)
                {
                    return fail("帖子不存在");
                }
                if (!certified(r.p("account"), str(t, "communityId")))
                {
                    return fail("该小区未认证");
                }
                if (r.p("content").trim().isEmpty())
                {
                    return fail("评论内容不能为空");
                }
                int floor = where("bbsReplies", "topicId", r.p("topicId")).size() + 1;
                Backend.insert("bbsReplies", "replayId", "R" + (Backend.table("bbsReplies").size() + 1), "topicId", r.p("topicId"),
                        "account", r.p("account"), "tUser", r.p("userName"), "content", r.p("content"), "tTime", Backend.now(),
                        "positionNum", floor, "replayConcent", r.p("replayConcent"));
                return Backend.answer(true, "评论成功", null);
            }
        });
        // 举报帖子或评论 (topicId = a topic id or a replayId), once per account
        on("bbs/informTopic.action", new Backend.Handler()
        {
            public Object handle(Backend.Req r)
            {
                String id = r.p("topicId");
                if (byId("bbsTopics", id) == null && where("bbsReplies", "replayId", id).isEmpty())
                {
                    return fail("举报的内容不存在");
                }
                for (JsonObject o : where("bbsReports", "targetId", id))
                {
                    if (str(o, "account").equals(r.p("account")))
                    {
                        return fail("您已举报过");
                    }
                }
                Backend.insert("bbsReports", "targetId", id, "account", r.p("account"), "userName", r.p("userName"), "tTime", Backend.now());
                return Backend.answer(true, "举报成功", null);
            }
        });
    }
}
