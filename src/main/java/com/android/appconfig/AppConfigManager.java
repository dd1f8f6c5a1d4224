package com.android.appconfig;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class AppConfigManager implements iAppConfig {
    private volatile static AppConfigManager appConfigManager;

    public static final String package_name_rzjz = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_xyfdc = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fklft = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_qmxfk = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_mhqq = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_zlge = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wyjls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ghgs = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_klyst = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_lxtt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wydmx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_jmjyg = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_qgls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_cyct = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_cpwzq = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_kxzde = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wydcz = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_clothesshop = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fruitbowl = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_jswzq = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_zcxxx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_kxlxt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_tqbnt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_lszj = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wanls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fanpaiyx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fczw = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_lscbt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_dddjls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_cymm = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_hlgh = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_yqljy = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_bbdw = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_mrfc = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wgmxa = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_wykgc = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_kxbgw = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_dlsgs = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ddhk = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_hkdj = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ggcs = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_lsppx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fmsj = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_znn = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_xlgx = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ksntg = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fkxbt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_tthyl = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_zzpbt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_fcddp = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_tcjls = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_cgbyt = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_nzdtz = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_ngly = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String package_name_jyfsq = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static final String SMKEY = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static HashMap<String, iAppConfig> apps = new HashMap<>();

    // Only the configuration registered under package_name_wyjls is kept.
    public static void addConfig(String packageName ,iAppConfig config){
        if (package_name_wyjls.equals(packageName)){
            apps.put(packageName,config);
        }
    }

    public static AppConfigManager getInstance(){
        if(appConfigManager == null){
            synchronized (AppConfigManager.class){
                if(appConfigManager == null){
                    appConfigManager = new AppConfigManager();
                    if (apps.size() == 0){
                        throw new RuntimeException(StringFog.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        return appConfigManager;
    }

    public AppConfigManager(){
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new GrillAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FishAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new TetrisGemAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new TetrisGem2AppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ZumaAppImp());

        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ZlgeAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WyjlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new GhgsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new KlystAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new LxttAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WydmxAppImp());

        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new JmjygAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new QglsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new CyctAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new CpwzqAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ClothesshopAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FruitBowlImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new JswzqAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ZcxxxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new KxlxtAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new Merge2048Imp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new LszjAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WanlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FanpaiyxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FczwAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new LscbtAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new KxzdeAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WydczAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new DddjlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new HlghAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new YqljyAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new BbdwAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new MrfcAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WgmxaAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new WykgcAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new CymmAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new KxbgwAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new DlsgsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new DdhkAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new HkdjAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new GgcsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new LsppxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FmsjAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ZnnAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new XlgxAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new KsntgAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FkxbtAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new TthylAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new ZzpbtAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new FcddpAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new TcjlsAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new CgbytAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new NzdtzAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new NglyAppImp());
        addConfig(StringFog.decrypt(new byte[]{}, new byte[]{}),new JyfsqAppImp());
    }

    @Override
    public String getZFBAppid() {
        return apps.get(package_name_wyjls).getZFBAppid();
    }

    @Override
    public String getpackageName() {
        return apps.get(package_name_wyjls).getpackageName();
    }

    @Override
    public String getBaseUrl() {
        return apps.get(package_name_wyjls).getBaseUrl();
    }

    @Override
    public String getWXID() {
        return apps.get(package_name_wyjls).getWXID();
    }

    @Override
    public String getSlsProject() {
        return apps.get(package_name_wyjls).getSlsProject();
    }

    @Override
    public String getSlsLogStoreName() {
        return apps.get(package_name_wyjls).getSlsLogStoreName();
    }

    @Override
    public String getTalkingDataKey() {
        return apps.get(package_name_wyjls).getTalkingDataKey();
    }

    @Override
    public String getBuglyAppID() {
        return apps.get(package_name_wyjls).getBuglyAppID();
    }

    @Override
    public String getTTKEY() {
        return apps.get(package_name_wyjls).getTTKEY();
    }

    @Override
    public String getKSKEY() {
        return apps.get(package_name_wyjls).getKSKEY();
    }

    @Override
    public String getSSPSKEY() {
        return apps.get(package_name_wyjls).getSSPSKEY();
    }

    @Override
    public String getGDT() {
        return apps.get(package_name_wyjls).getGDT();
    }

    @Override
    public String getMQGroupId() {
        return apps.get(package_name_wyjls).getMQGroupId();
    }

    @Override
    public String getMQAppKey() {
        return apps.get(package_name_wyjls).getMQAppKey();
    }

    @Override
    public String getSMKEY() {
        return apps.get(package_name_wyjls).getSMKEY();
    }

    @Override
    public int getBannerSlotId() {
        return apps.get(package_name_wyjls).getBannerSlotId();
    }

    @Override
    public int getAnswerSlotId() {
        return apps.get(package_name_wyjls).getAnswerSlotId();
    }

    @Override
    public int getForceAnswerSlotId() {
        return apps.get(package_name_wyjls).getForceAnswerSlotId();
    }

    @Override
    public int getImgSlotId() {
        return apps.get(package_name_wyjls).getImgSlotId();
    }

    @Override
    public int getRewardSlotId() {
        return apps.get(package_name_wyjls).getRewardSlotId();
    }

    @Override
    public int getSplashSlotId() {
        return apps.get(package_name_wyjls).getSplashSlotId();
    }

    @Override
    public int getFullScreenSlotId() {
        return apps.get(package_name_wyjls).getFullScreenSlotId();
    }

    @Override
    public int getInsertSlotId() {
        return apps.get(package_name_wyjls).getInsertSlotId();
    }

    @Override
    public int getHotSplashSlotId() {
        return apps.get(package_name_wyjls).getHotSplashSlotId();
    }

    @Override
    public String getHuoShanSafeSDK() {
        return apps.get(package_name_wyjls).getHuoShanSafeSDK();
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return apps.get(package_name_wyjls).getHuoShanSDKLicenseStr();
    }

    @Override
    public String getUrlPrivacy() {
        return apps.get(package_name_wyjls).getUrlPrivacy();
    }

    @Override
    public String getUrlDeal() {
        return apps.get(package_name_wyjls).getUrlDeal();
    }

    @Override
    public String getUrlTestDeal() {
        return apps.get(package_name_wyjls).getUrlTestDeal();
    }

    @Override
    public String getAppName() {
        return apps.get(package_name_wyjls).getAppName();
    }
}
