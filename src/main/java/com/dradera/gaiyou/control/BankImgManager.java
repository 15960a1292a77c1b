/*
 * Supplies bank and expense-category images for the UI. The constructor reads the banks.json asset
 * into a map of bank entries, then fills tables that map cost codes to drawables and bank codes to
 * gradient groups. The icon getters load PNGs from the bankimgs asset folder only for codes found
 * in that map, and fall back to a default image otherwise. getBankBg and getBgColor pick a
 * background by bank code. Every lookup relies on the constructor having run, which getInstance
 * does once on first use.
 */
package com.dradera.gaiyou.control;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.finance.lib.controller.AppLibController;
import com.dradera.gaiyou.R;
import com.dradera.gaiyou.utils.JsonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankImgManager {

    public static final String BG_BLUE = "blue";
    public static final String BG_RED = "red";
    public static final String BG_YELLOW = "yellow";
    public static final String BG_GREEN = "green";

    /**
     * Created lazily in getInstance with no locking.
     */
    private static BankImgManager instance;
    private Context context;
    /**
     * Keyed by the top-level keys of banks.json; a code missing here always gets the default
     * images.
     */
    private HashMap<String, BankBean> bankMap;

    private Map<String,Integer> mCostResource;
    private Map<String,Integer> mBankBackground;

    /**
     * Set only in init after the JSON parses; otherwise they stay null and getBankBg falls through
     * to blue.
     */
    private String[] bank_blue_bg;
    private String[] bank_yellow_bg;
    private String[] bank_green_bg;
    private String[] bank_red_bg;


    public BankImgManager() {
        // The library controller must already hold a context, or this call fails before any asset
        // is read.
        context = AppLibController.getInstance().getContext();
        bankMap = new HashMap<>();
        mCostResource =  new HashMap<>();
        mBankBackground = new HashMap<>();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("banks.json");
            // The whole asset is read into one buffer sized by available().
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            String result = new String(buffer, "utf8");
            // If opening or reading throws, init is skipped, leaving bankMap empty so every icon
            // getter returns a default image.
            init(result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static BankImgManager getInstance() {
        if (instance == null) {
            instance = new BankImgManager();
        }
        return instance;
    }

    /**
     * An empty string logs and returns before the cost and colour tables are built.
     */
    private void init(String result) {
        if (TextUtils.isEmpty(result)) {
            Log.e("DianDian", "bank image init error");
            return;
        }
        try {
            JSONObject js = new JSONObject(result);
            Iterator<String> iter = js.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Each value must itself be a JSON object string that JsonUtil can turn into a
                // BankBean.
                BankBean bankBean = JsonUtil.fromJson(js.getString(key), BankBean.class);
                bankMap.put(key, bankBean);
            }

            //初始化支出类型图标资源
            mCostResource.put("SHOPPING", R.drawable.icon_shopping);
            // A JSONException in the loop above skips these puts, leaving the cost table empty.
            mCostResource.put("PAYMENTS", R.drawable.icon_pay_ments);
            mCostResource.put("WITHDRAW", R.drawable.icon_with_draw);
            mCostResource.put("INTEREST", R.drawable.icon_interest);
            mCostResource.put("INSTALLMENT", R.drawable.icon_installment);
            mCostResource.put("OTHERFEE", R.drawable.icon_other_free);

            bank_blue_bg = new String[]{"CCB", "SPD", "COMM", "SDB", "NINGBO", "BEA"};
            bank_yellow_bg = new String[]{"CEB", "PINGAN"};
            bank_red_bg = new String[]{"CMB", "CGB", "HXB", "BOC", "CITIC", "ICBC","BEIJING"};
            bank_green_bg = new String[]{"CMBC", "ABC", "PSBC"};

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图标
     */
    public Bitmap getIcon(String bankCode) {
        // A null or unknown code skips the bank file. For example, "CMB" opens
        // bankimgs/bank_icon_cmb.png. If that file is missing or fails to decode,
        // bank_icon_default.png is used, and null is returned only if that also fails.
        BankBean bankBean = bankMap.get(bankCode);
        Bitmap bitmap = null;
        if (bankBean != null) {
            String file = "bankimgs/bank_icon_" + bankCode.toLowerCase() + ".png";
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open(file);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open("bankimgs/bank_icon_default.png");
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 加载背景&水印图标
     */
    public Bitmap getBgIcon(String bankCode) {
        // Same lookup as getIcon with a "_bg" suffix, so "ICBC" opens bank_icon_icbc_bg.png, else
        // bank_icon_default_bg.png.
        BankBean bankBean = bankMap.get(bankCode);
        Bitmap bitmap = null;
        if (bankBean != null) {
            String file = "bankimgs/bank_icon_" + bankCode.toLowerCase() + "_bg.png";
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open(file);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open("bankimgs/bank_icon_default_bg.png");
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }



    /**
     * Only the six codes put in init are mapped. Any other code yields null, and unboxing that to
     * int throws NullPointerException.
     */
    public int resCostIcon(String costCode) {
        return mCostResource.get(costCode);
    }

    /**
     *  按银行代码返回渐变背景资源，共4种：蓝、绿、橙、红
     * @param bankCode
     * @return
     */
    public int getBankBg(String bankCode) {
        // Groups are checked in the order yellow, green, red. bank_blue_bg is never consulted:
        // "PINGAN" gives orange, while "CCB" and any unknown code reach the blue default.
        try {
            if ( Arrays.asList( bank_yellow_bg ).contains(bankCode)) {
                return R.drawable.shape_bank_gradient_orange_bg;
            }
            if ( Arrays.asList( bank_green_bg ).contains(bankCode)) {
                return R.drawable.shape_bank_gradient_green_bg;
            }
            if ( Arrays.asList( bank_red_bg ).contains(bankCode)) {
                return R.drawable.shape_bank_gradient_red_bg;
            }
        }catch (Exception e){}
        //默认蓝色背景
        return R.drawable.shape_bank_gradient_blue_bg;
    }



    /**
     * 加载图标
     */
    public Bitmap getIcon2(String bankCode) {
        // Uses the "2" suffix, so "ABC" opens bank_icon_abc2.png, with bank_icon_default2.png as
        // the fallback.
        BankBean bankBean = bankMap.get(bankCode);
        Bitmap bitmap = null;
        if (bankBean != null) {
            String file = "bankimgs/bank_icon_" + bankCode.toLowerCase() + "2.png";
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open(file);
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            AssetManager am = context.getAssets();
            try {
                InputStream is = am.open("bankimgs/bank_icon_default2.png");
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Returns "red" for codes not in banks.json; otherwise returns that entry's bgcolor exactly as
     * parsed.
     */
    public String getBgColor(String bankCode) {
        BankBean bankBean = bankMap.get(bankCode);
        String color = "red";
        if (bankBean != null) {
            color = bankBean.bgcolor;
        }
        return color;
    }



    /**
     * Filled per banks.json entry by JsonUtil.
     */
    private class BankBean {

        public String code;
        public String name;
        public String bgcolor;
    }
}
