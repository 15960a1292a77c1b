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
            "Small steps every day add up to big results.",
            "Spend less than you earn, and the rest takes care of itself.",
            "A budget is telling your money where to go.",
            "Pay yourself first.",
            "The best time to start saving was yesterday; the next best is today.",
            "Borrow only what you can repay.",
            "Good habits are worth more than good luck.",
    };

    /** Intents: keywords, the card name, the link it opens. */
    static final String[][] INTENTS = {
            {"borrow,loan,cash,credit", "Borrow", "zldd://loanCredit"},
            {"repay,bill,due,installment", "Repay", "zldd://repayOrderList"},
            {"coupon,ticket,discount", "Coupons", "zldd://coupon"},
            {"wallet,balance,withdraw", "Wallet", "zldd://cashWallet"},
            {"card,bank", "Bank cards", "zldd://bankCardManage"},
            {"pay,scan,code", "Quick pay", "zldd://payHome"},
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
            ads.add(map("advertiseTheme", "Borrow in minutes", "advertiseLink", "zldd://loanCredit", "advertiseShowTime", 3,
                    "advertisePictureFirstUrl", ApiContent.img(b, "start_720x1280"),
                    "advertisePictureSecondUrl", ApiContent.img(b, "start_1080x1920"),
                    "advertisePictureThirdUrl", ApiContent.img(b, "start_1440x2560"), "elementContent", "start"));
            return map("dataList", ads);
        });
        b.api("advertiseAPI.queryCampaignWindow", r -> map(
                "homeWindow", map("id", "HW" + Api.today().replace("-", ""), "advertiseTheme", "Credit line up to " + ApiCredit.LIMIT,
                        "advertiseLink", "zldd://loanCredit", "advertisePictureFirstUrl", ApiContent.img(b, "window_home")),
                "shopWindow", map("id", "SW" + Api.today().replace("-", ""), "advertiseTheme", "Quick pay offers",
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
            throw new ApiError("0050", "Voice input is not available, please type your question");
        });
        b.api("toolAPI.indentDist", r -> {
            String words = r.get("words").trim();
            if (words.isEmpty()) {
                throw new ApiError("0003", "Please type your question");
            }
            String[] intent = intentOf(words);
            List<Object> instructs = new ArrayList<>();
            if (intent != null) {
                instructs.add(map("instructType", "redirect", "instructValue", intent[2], "keyWords", intent[1]));
                return map("type", "type_ans", "contentType", "", "content", "Opening " + intent[1], "instructs", instructs);
            }
            StringBuilder help = new StringBuilder("I can help with: ");
            for (int i = 0; i < INTENTS.length; i++) {
                help.append(i == 0 ? "" : ", ").append(INTENTS[i][1]);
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
