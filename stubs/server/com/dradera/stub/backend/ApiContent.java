/*
 * Stand-in backend (see StubBackend): home, mall, recommend and menu configuration, messages,
 * pop-ups, the version check and the bank notices. The configuration is this server's own data,
 * kept in memory; images point at this server's /img/ path.
 * - Recommended content is kept by page (the pageNo the app sends: 1 a loan being paid out, 7 a
 *   loan paid out, 8 a loan not paid out); a page with none gets an empty list.
 * - A bank announces maintenance by posting bankCode, title, context, beginDate and endDate
 *   (yyyy-MM-dd HH:mm:ss) to /stub/bank/maintenance; the notices are kept in the store and each
 *   request gets those not yet over at its time, status 1100 while under way, 1000 before.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;
import com.dradera.stub.backend.Store.Message;
import com.dradera.stub.backend.Store.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiContent {
    private ApiContent() {
    }

    /** The latest app version this server offers; 0 means nothing newer than the app. */
    static volatile int latestVersionCode = 0;

    /** The apk this server hands out for a version (stand-in bytes) and their MD5 in hex. */
    static byte[] apk(int versionCode) {
        return ("stand-in apk of version " + versionCode).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recommended content: page, module, title, three lines, link path. */
    static final String[][] RECOMMEND = {
            {"1", "放款期间", "闪付买单", "免手续费", "秒级到账", "已绑卡均可用", "page/quickpay"},
            {"7", "用好这笔钱", "让闲钱增值", "100元起投", "按日计息", "稳健30天", "page/finance"},
            {"7", "用好这笔钱", "提前还款省利息", "随时可还", "免手续费", "利息按日计", "page/repay"},
            {"8", "换种方式继续", "核对您的银行卡", "银行卡", "仅限借记卡", "随时可更换", "page/cards"},
    };

    static String img(StubBackend b, String name) {
        return b.baseUrl() + "img/" + name + ".png";
    }

    static Map<String, Object> field(StubBackend b, String type, String title, String link) {
        return map("fieldType", type, "fieldTitle", title, "fieldImgUrl", img(b, type + "_" + title.hashCode()),
                "fieldLinkUrl", link, "fieldDesc", title, "title", title, "linkUrl", link,
                "imgUrl", img(b, type + "_" + title.hashCode()));
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.api("userAPI.appHomePageInfoQuery", r -> {
            User u = s.userByToken(r.get("accessKey"));
            List<Object> config = new ArrayList<>();
            Map<String, Object> banner = field(b, "banner", "轮播图", "");
            banner.put("subFieldList", list(field(b, "banner", "极速借款", "zldd://loanCredit"),
                    field(b, "banner", "闪付", "zldd://payHome")));
            config.add(banner);
            Map<String, Object> function = field(b, "function", "常用功能", "");
            function.put("subFieldList", list(field(b, "function", "借款", "zldd://loanCredit"),
                    field(b, "function", "还款", "zldd://repayOrderList"),
                    field(b, "function", "优惠券", "zldd://coupon"),
                    field(b, "function", "钱包", "zldd://cashWallet")));
            config.add(function);
            config.add(field(b, "credit", "我的额度", "zldd://loanCredit"));
            Map<String, Object> notice = field(b, "messageNotification", "消息", "zldd://notice");
            List<Object> msgs = new ArrayList<>();
            if (u != null) {
                for (Message m : u.messages) {
                    Map<String, Object> msg = field(b, "messageNotification", m.title, "zldd://notice");
                    msg.put("label", "1".equals(m.labelCode) ? "通知" : "活动");
                    msg.put("time", m.createTime);
                    msgs.add(msg);
                }
            }
            // The app (MainBean.getData) reads the messages from the item's subFieldList.
            notice.put("subFieldList", msgs);
            config.add(notice);
            return map("userInfo", u == null ? null : ApiUser.userInfo(u), "homePageConfigInfoList", config,
                    "secondFloorBanner", list(field(b, "banner", "每日一言", "")));
        });
        b.api("appHomePageAPI.queryRecommendInfoForApp", r -> map("dataList", list(map("configType", r.get("configType"),
                "subRecommenDTOs", list(map("detailTitle", "为你推荐", "detailImgUrl", img(b, "recommend" + r.get("configType")),
                        "detailLinkUrl", "zldd://loanCredit", "subTitle", "专属推荐"))))));
        b.api("appHomePageAPI.queryLoadPaeMenuInfo", r -> map("dataList", list(map("configType", "19",
                "menuDTOs", list(map("detailTitle", "还款", "detailImgUrl", img(b, "menu_repay"), "detailLinkUrl", "zldd://repayOrderList", "subTitle", ""),
                        map("detailTitle", "交易记录", "detailImgUrl", img(b, "menu_records"), "detailLinkUrl", "zldd://tradeRecord", "subTitle", ""))))));
        b.api("recommendContentAPI.pagedQueryCmsRecommendContents", r -> {
            // RecommendBean: modules, each a single-column list (component 120, pattern 100) of items.
            Map<String, Map<String, Object>> modules = new java.util.LinkedHashMap<>();
            for (String[] c : RECOMMEND) {
                if (c[0].equals(r.get("pageNo"))) {
                    Map<String, Object> module = modules.get(c[1]);
                    if (module == null) {
                        module = map("modelName", c[1], "fieldSubTitle", "", "linkUrl", "", "rightModelName", "",
                                "rightModelLink", "", "levelComponentList", list(map("componentType", "120",
                                        "componentPattern", "100", "levelFieldList", new ArrayList<>())));
                        modules.put(c[1], module);
                    }
                    @SuppressWarnings("unchecked")
                    List<Object> items = (List<Object>) ((List<Map<String, Object>>) module.get("levelComponentList")).get(0).get("levelFieldList");
                    items.add(map("fieldPicUrl", img(b, "recommend_" + c[6].substring(5)), "fieldUrl", b.baseUrl() + c[6],
                            "fieldDesc", c[2], "elementContent", c[2], "fieldParamSt", c[3], "fieldParamNd", c[4],
                            "fieldParamRd", c[5], "fieldMonitor", "recommend_" + c[0]));
                }
            }
            return map("dataList", new ArrayList<>(modules.values()));
        });
        b.api("mallManagerAPI.queryCategoryConfig", r -> map("columnConfigList", list(
                map("labelId", "1", "labelStatus", "1", "label", "精选", "labelSeq", "1"),
                map("labelId", "2", "labelStatus", "1", "label", "数码", "labelSeq", "2"))));
        b.api("mallManagerAPI.queryMallConfig", r -> {
            String label = r.get("labelId");
            // Each category's floor: its banner, its deal and its two goods.
            String[] names = "2".equals(label) ? new String[] {"数码专区", "数码特惠", "数码好物", "平板电脑", "智能手表"}
                    : new String[] {"精选推荐", "限时特惠", "热卖好物", "智能手机", "蓝牙耳机"};
            Map<String, Object> scroll = field(b, "scrollBanner", names[0], "");
            scroll.put("fieldComponentType", "2001");
            scroll.put("subFieldList", list(field(b, "scrollBanner", names[1], b.baseUrl() + "page/deal" + label)));
            Map<String, Object> goods = field(b, "merchandiseBanner", names[2], "");
            // A merchandise floor holds rows (MallMerchandiseAdapter: one layout per row's
            // fieldComponentType, 2004 = three images), each row holding the goods.
            Map<String, Object> row = field(b, "merchandise", "商品栏" + label, "");
            row.put("fieldComponentType", "2004");
            row.put("subFieldList", list(field(b, "merchandise", names[3], b.baseUrl() + "page/phone" + label),
                    field(b, "merchandise", names[4], b.baseUrl() + "page/headset" + label)));
            goods.put("subFieldList", list(row));
            return map("mallConfigList", list(scroll, goods));
        });
        b.api("userAPI.queryUserMessage", r -> {
            User u = ApiUser.user(b, r);
            List<Object> items = new ArrayList<>();
            // The app's tabs ask by msgShowType: 1 notices, 2 activities (the labelCode).
            String label = r.get("labelCode").isEmpty() ? r.get("msgShowType") : r.get("labelCode");
            for (Message m : u.messages) {
                if (label.isEmpty() || label.equals(m.labelCode)) {
                    items.add(map("id", m.msgId, "msgId", m.msgId, "recordId", recordId(m), "title", m.title, "content", m.content,
                            "contentUrl", m.contentUrl, "isRead", m.read ? "1" : "0", "sendTime", m.createTime,
                            "businessType", m.contentUrl.isEmpty() ? "0" : "1",
                            "labelCode", m.labelCode, "label", "1".equals(m.labelCode) ? "通知" : "活动"));
                }
            }
            return map("messageDtos", items, "totalCount", items.size(), "totalSize", items.size());
        });
        b.api("userAPI.updateMessageState", r -> {
            User u = ApiUser.user(b, r);
            for (Message m : u.messages) {
                if ((r.get("msgId").isEmpty() && r.get("recordId").isEmpty()) || r.get("msgId").equals(m.msgId)
                        || r.get("id").equals(m.msgId) || r.get("recordId").equals(String.valueOf(recordId(m)))) {
                    m.read = true;
                }
            }
            return null;
        });
        b.api("userAPI.deleteMessage", r -> {
            User u = ApiUser.user(b, r);
            boolean removed = false;
            for (Iterator<Message> it = u.messages.iterator(); it.hasNext(); ) {
                Message m = it.next();
                if (m.msgId.equals(r.get("msgId")) || m.msgId.equals(r.get("id"))
                        || r.get("recordId").equals(String.valueOf(recordId(m)))) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) {
                throw new ApiError("0005", "消息不存在");
            }
            return null;
        });
        b.api("appPopAPI.popUpShow", r -> {
            // AskToStayHelper reads one pop-up per asked page ("3,4" gives pages 3 and 4).
            List<Object> windows = new ArrayList<>();
            for (String page : r.get("popUpPage").split(",")) {
                if (!page.trim().isEmpty()) {
                    windows.add(map("id", "W" + page.trim(), "popUpPage", page.trim(), "elementContent", "再逛逛吧",
                            "advertisePictureFirstUrl", img(b, "stay_" + page.trim()), "advertiseLink", ""));
                }
            }
            return map("pageWindowList", windows);
        });
        b.api("versionAPI.queryVersionInfo", r -> {
            int current = r.getInt("versionCode", 100);
            boolean update = latestVersionCode > current;
            return map("isUpdate", update ? "1" : "0", "versionCode", String.valueOf(Math.max(latestVersionCode, current)),
                    "downloadUrl", b.baseUrl() + "download/app-" + latestVersionCode + ".apk", "forceUpdate", "0",
                    "md5", md5(apk(latestVersionCode)),
                    "content", update ? "发现新版本" : "");
        });
        b.api("bankAPI.queryBankMaintenanceList", r -> {
            String now = Store.now();
            List<Object> notes = new ArrayList<>();
            synchronized (s.bankNotes) {
                for (Map<String, Object> n : s.bankNotes) {
                    if (now.compareTo((String) n.get("endDate")) < 0) {
                        Map<String, Object> note = new java.util.LinkedHashMap<>(n);
                        note.put("status", now.compareTo((String) n.get("beginDate")) >= 0 ? "1100" : "1000");
                        notes.add(note);
                    }
                }
            }
            return map("data", notes);
        });
        b.path("/stub/bank/maintenance", r -> {
            String[] bank = null;
            for (String[] bin : Store.BINS) {
                if (bin[1].equals(r.get("bankCode"))) {
                    bank = bin;
                }
            }
            String when = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}";
            if (bank == null || !r.get("beginDate").matches(when) || !r.get("endDate").matches(when)
                    || r.get("beginDate").compareTo(r.get("endDate")) >= 0) {
                throw new ApiError("0003", "Name a listed bank and a begin before the end (yyyy-MM-dd HH:mm:ss)");
            }
            Map<String, Object> note = map("id", (long) s.bankNotes.size() + 1, "bankCode", bank[1],
                    "title", r.get("title").isEmpty() ? bank[2] + "系统维护" : r.get("title"), "context", r.get("context"),
                    "beginDate", r.get("beginDate"), "endDate", r.get("endDate"));
            s.bankNotes.add(note);
            return note;
        });
        b.api("userAPI.queryAppHomeCardTextInfo", r -> {
            User u = s.userByToken(r.get("accessKey"));
            String status = u == null ? "" : u.creditStatus;
            String content = "SUCCESS".equals(status) ? "可用额度" + (u == null ? 0 : (int) u.creditBalance) + "元"
                    : "PROCESSING".equals(status) ? "您的申请正在审核中" : "最高可申请5000元额度";
            return map("content", content, "bottomTitle", "额度有效期30天", "bottomlink", "", "labelLink", "");
        });
        // Stand-in for the ad network: one banner for the asked slot, whose impression and click
        // trackers come back here (with the app's __LON__/__DOWN_X__… macros filled in).
        b.api("adToolApi.queryAdInfo", r -> map("dataList", list(map("target_type", 0, "width", 640, "height", 100,
                "image_url", img(b, "ad_" + r.get("slotId")), "landing_url", b.baseUrl() + "page/ad" + r.get("slotId"),
                "imptracker_url", list(b.baseUrl() + "ad/track?event=imp&lon=__LON__"),
                "clicktracker_url", list(b.baseUrl() + "ad/track?event=click&x=__DOWN_X__&y=__DOWN_Y__")))));
        b.path("/ad/track", r -> {
            b.log("ad tracker " + r.get("event") + " " + r.fields);
            return null;
        });
    }

    /** The message's number as the app's int recordId takes it. */
    static int recordId(Message m) {
        return m.msgId.hashCode() & 0x7fffffff;
    }

    /** Adds a notice to the user's messages. */
    static void notify(Store s, User u, String title, String content) {
        Message m = new Message();
        m.msgId = s.newNo("M");
        m.title = title;
        m.content = content;
        m.labelCode = "1";
        m.createTime = Store.now();
        synchronized (u) {
            u.messages.add(0, m);
        }
    }

    @SafeVarargs
    static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
