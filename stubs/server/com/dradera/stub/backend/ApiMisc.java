/*
 * Stand-in backend (see StubBackend): the splash start-up data (app config, start-page ad,
 * campaign windows, the maxim of the day), the assistant (intents, voice cards) and the ad slot.
 * The configuration, ads, maxims and intents are this server's own tables. Speech recognition is
 * an outside service this server does not have: voice input is refused with a message, and the
 * assistant answers typed words by matching them against its intent table.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.ApiError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.dradera.stub.backend.Store.map;

final class ApiMisc {
    private ApiMisc() {
    }

    /** Client switches the app reads from configValue (ConfigBean). */
    static volatile boolean checkHook = false;
    static volatile boolean openTraceLog = false;

    static final String[] MAXIMS = {
            "每天进步一点点，积少成多。",
            "量入为出，财务自然从容。",
            "做预算，就是告诉钱该去哪里。",
            "先储蓄，再消费。",
            "开始储蓄的最好时机是昨天，其次是今天。",
            "量力而借，按时还款。",
            "好习惯胜过好运气。",
    };

    /** Intents: keywords, the card name, the link it opens. */
    static final String[][] INTENTS = {
            {"借,贷,现金,额度,borrow,loan,cash,credit", "借款", "zldd://loanCredit"},
            {"还,账单,到期,分期,repay,bill,due,installment", "还款", "zldd://repayOrderList"},
            {"券,优惠,折扣,coupon,ticket,discount", "优惠券", "zldd://coupon"},
            {"钱包,余额,提现,wallet,balance,withdraw", "钱包", "zldd://cashWallet"},
            {"卡,银行,card,bank", "银行卡", "zldd://bankCardManage"},
            {"付,扫,码,pay,scan,code", "闪付", "zldd://payHome"},
    };

    static String[] intentOf(String words) {
        String w = words.toLowerCase(Locale.US);
        for (String[] intent : INTENTS) {
            for (String key : intent[0].split(",")) {
                if (w.contains(key)) {
                    return intent;
                }
            }
        }
        return null;
    }

    static void register(final StubBackend b) {
        b.api("appConfigAPI.queryAppConfig", r -> map("configValue",
                b.gson.toJson(map("checkHook", checkHook, "openTraceLog", openTraceLog))));
        b.api("advertiseAPI.queryStartPageAdvertise", r -> {
            List<Object> ads = new ArrayList<>();
            ads.add(map("advertiseTheme", "极速借款", "advertiseLink", "zldd://loanCredit", "advertiseShowTime", 3,
                    "advertisePictureFirstUrl", ApiContent.img(b, "start_720x1280"),
                    "advertisePictureSecondUrl", ApiContent.img(b, "start_1080x1920"),
                    "advertisePictureThirdUrl", ApiContent.img(b, "start_1440x2560"), "elementContent", "start"));
            return map("dataList", ads);
        });
        b.api("advertiseAPI.queryCampaignWindow", r -> map(
                "homeWindow", map("id", "HW" + Api.today().replace("-", ""), "advertiseTheme", "最高可借" + ApiCredit.LIMIT + "元",
                        "advertiseLink", "zldd://loanCredit", "advertisePictureFirstUrl", ApiContent.img(b, "window_home")),
                "shopWindow", map("id", "SW" + Api.today().replace("-", ""), "advertiseTheme", "闪付优惠",
                        "advertiseLink", "zldd://payHome", "advertisePictureFirstUrl", ApiContent.img(b, "window_shop"))));
        b.api("maximAPI.queryTodayMaxim", r -> {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            Map<String, Object> maxim = map("maximContent", MAXIMS[day % MAXIMS.length], "maximImge", ApiContent.img(b, "maxim_" + (day % 7)),
                    "maximDate", Api.today());
            Map<String, Object> out = new java.util.LinkedHashMap<>(maxim);
            // FellingActivity reads the saved text's "data" object.
            out.put("data", maxim);
            return out;
        });
        b.api("toolAPI.voiceToWords", r -> {
            throw new ApiError("0050", "语音输入暂不可用，请输入您的问题");
        });
        b.api("toolAPI.indentDist", r -> {
            String words = r.get("words").trim();
            if (words.isEmpty()) {
                throw new ApiError("0003", "请输入您的问题");
            }
            String[] intent = intentOf(words);
            List<Object> instructs = new ArrayList<>();
            if (intent != null) {
                instructs.add(map("instructType", "redirect", "instructValue", intent[2], "keyWords", intent[1]));
                return map("type", "type_ans", "contentType", "", "content", "正在为您打开" + intent[1], "instructs", instructs);
            }
            StringBuilder help = new StringBuilder("我可以帮您办理：");
            for (int i = 0; i < INTENTS.length; i++) {
                help.append(i == 0 ? "" : "、").append(INTENTS[i][1]);
            }
            instructs.add(map("instructType", "showwords", "instructValue", help.toString(), "keyWords", ""));
            return map("type", "type_ans", "contentType", "", "content", help.toString(), "instructs", instructs);
        });
        b.api("voiceHelperAPI.queryVoiceCardInfoForApp", r -> {
            List<Object> cards = new ArrayList<>();
            String name = r.get("cardName").trim();
            for (String[] intent : INTENTS) {
                if (name.isEmpty() || intent[1].equalsIgnoreCase(name) || intentOf(name) == intent) {
                    cards.add(map("cardName", intent[1], "cardType", "0", "cardValue", intent[2],
                            "elementContent", intent[0].split(",")[0], "pictureUrl", ApiContent.img(b, "voice_" + intent[1].hashCode())));
                }
            }
            return map("list", cards);
        });
    }
}
