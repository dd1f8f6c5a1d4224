/*
 * Keeps per-slot ad caches consistent and picks the best cached ad or price from them. Every
 * method is static and works on lists held in maps in AdCacheStore and SlotCacheStore, keyed by
 * slot id. The slot ids for the highest, other and bidding strategies are read from the AdTool adx
 * manager on each call. Most validity checks walk a list from the end, report each entry whose
 * isValid() is false, and remove it. Price lookups call those checks first, so once a list has
 * been purged its head at index 0 is a valid ad; they then sort the heads with ComparatorSort and
 * parse the cpm string of the first one. The apply*CacheLimit methods mark list positions with the
 * three state constants, and recordShowCpm keeps a sliding window of shown prices.
 */
package com.lannevel.union.sdk.adcache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.slot.SlotCacheStore;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no instance state: every member is static, so a change one caller makes to a shared cache
 * list is seen by every later call in the process.
 */
public final class AdCacheManager {

    //广告缓存状态
    public static int defaultState;
    /**
     * These values are written into AdInfo.cacheState by the apply*CacheLimit methods.
     * defaultState has no initializer, so it is 0 and marks an entry past the limit; 1 marks a
     * kept entry and 2 a bidding winner. The fields are public and not final, so any class can
     * reassign them.
     */
    public static int cachedState = 1;
    public static int winState = 2;

    /**
     * Looks only at fullScreenCache, under the slot id the adx manager reports as the bidding
     * slot, even though the name suggests a reward lookup. A negative bidding slot id returns
     * false before any cache is touched. Expired entries are reported and removed as a side
     * effect. If an exception stops the scan partway, the catch keeps any removals already made
     * and returns whatever hasValid was at that point.
     */
    public static boolean hasValidBiddingSlotAd() {

        long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
        if (biddingSlotId < 0) {
            return false;
        }
        boolean hasValid = false;
        try {
            if (AdCacheStore.fullScreenCache.size() > 0 && AdCacheStore.fullScreenCache.containsKey(biddingSlotId)
                    && AdCacheStore.fullScreenCache.get(biddingSlotId) != null && AdCacheStore.fullScreenCache.get(biddingSlotId).size() > 0) {
                // The loop runs backward so that remove(i) shifts only entries that have already
                // been visited. For example, [valid, expired, valid] is checked at i=2, then i=1
                // (removed), then i=0, which leaves two entries and returns true.
                for (int i = AdCacheStore.fullScreenCache.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.fullScreenCache.get(biddingSlotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.fullScreenCache.get(biddingSlotId).get(i));
                        AdCacheStore.fullScreenCache.get(biddingSlotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Tests only that the list exists and is non-empty; expired entries still count.
     * getInsertPosition uses it as the fallback when biddingCache has nothing for the slot.
     */
    private static boolean hasNewBiddingAd(long slotId) {
        try {
            if (AdCacheStore.newBiddingCache.size() > 0 && AdCacheStore.newBiddingCache.containsKey(slotId)
                    && AdCacheStore.newBiddingCache.get(slotId) != null && AdCacheStore.newBiddingCache.get(slotId).size() > 0) {

                return true;

            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Which cache is checked depends on configuration. If the bso list for the slot is non-empty,
     * only newBiddingCache is checked; otherwise only biddingCache is. Validity is not checked, so
     * a list holding only expired ads still returns true. When the bso list is non-empty but
     * newBiddingCache is empty, the method returns false even if biddingCache has entries.
     */
    public static boolean hasBiddingAd(long slotId) {
        try {
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            if (null != bsoList && bsoList.size() != 0) {
                if (AdCacheStore.newBiddingCache.containsKey(slotId)
                        && AdCacheStore.newBiddingCache.get(slotId) != null && AdCacheStore.newBiddingCache.get(slotId).size() > 0) {
                    return true;
                }
            } else if (AdCacheStore.biddingCache.containsKey(slotId)
                    && AdCacheStore.biddingCache.get(slotId) != null && AdCacheStore.biddingCache.get(slotId).size() > 0) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    //有缓存但全部过期时返回true
    private static boolean isRewardCacheAllExpired(long slotId) {
        // Checks the rewardCache lists in a fixed order: the given slot, then the highest, other
        // and bidding slot ids. Only the first non-empty list decides the result, and later lists
        // are not examined. For example, if the slot's own list is empty and the highest-id list
        // holds [expired, valid], the result is false. The highest id is looked up in rewardCache,
        // not highestCache. Nothing is removed or reported, and false is returned when every list
        // is empty or missing.
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();

            boolean allExpired = true;
            if (AdCacheStore.rewardCache.containsKey(slotId)
                    && AdCacheStore.rewardCache.get(slotId) != null && AdCacheStore.rewardCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.rewardCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(slotId).get(i).isValid()) {
                        allExpired = false;
                    }
                }
                return allExpired;
            }
            if (AdCacheStore.rewardCache.containsKey(highestSlotId) && AdCacheStore.rewardCache.get(highestSlotId) != null
                    && AdCacheStore.rewardCache.get(highestSlotId).size() > 0) {
                for (int i = AdCacheStore.rewardCache.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(highestSlotId).get(i).isValid()) {
                        allExpired = false;
                    }
                }
                return allExpired;
            }
            if (AdCacheStore.rewardCache.containsKey(otherSlotId) && AdCacheStore.rewardCache.get(otherSlotId) != null
                    && AdCacheStore.rewardCache.get(otherSlotId).size() > 0) {
                for (int i = AdCacheStore.rewardCache.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(otherSlotId).get(i).isValid()) {
                        allExpired = false;
                    }
                }
                return allExpired;
            }
            if (AdCacheStore.rewardCache.containsKey(biddingSlotId) && AdCacheStore.rewardCache.get(biddingSlotId) != null
                    && AdCacheStore.rewardCache.get(biddingSlotId).size() > 0) {
                for (int i = AdCacheStore.rewardCache.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(biddingSlotId).get(i).isValid()) {
                        allExpired = false;
                    }
                }
                return allExpired;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 清除过期广告
     */
    public static void clearExpiredCache(UnionAdSlot slot) {

        try {
            // rewardCache is purged for four ids: the slot's own, the other, the bidding and the
            // highest slot id. Negative ids are not filtered out; they simply find no key. If two
            // ids are equal, the second pass finds nothing left to remove.
            List<Long> rewardSlotIdBuffer = new ArrayList<Long>();
            //添加配置的slotid
            rewardSlotIdBuffer.add(slot.getSlotId());
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            rewardSlotIdBuffer.add(otherSlotId);
            rewardSlotIdBuffer.add(biddingSlotId);
            rewardSlotIdBuffer.add(highestSlotId);
            for (int i = 0; i < rewardSlotIdBuffer.size(); i++) {
                if (AdCacheStore.rewardCache.size() > 0 && AdCacheStore.rewardCache.containsKey(rewardSlotIdBuffer.get(i)) && null != AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)) && AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)).size() > 0) {
                    for (int j = AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)).size() - 1; j >= 0; j--) {

                        if (!AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)).get(j).isValid()) {

                            AdEventReporter.reportExpired(AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)).get(j));
                            AdCacheStore.rewardCache.get(rewardSlotIdBuffer.get(i)).remove(j);

                        }
                    }
                }
            }


            // biddingCache and newBiddingCache are purged only for the slot's own id, not for the
            // strategy slot ids used above.
            if (AdCacheStore.biddingCache.size() > 0 && AdCacheStore.biddingCache.containsKey(slot.getSlotId()) && AdCacheStore.biddingCache.get(slot.getSlotId()) != null && AdCacheStore.biddingCache.get(slot.getSlotId()).size() > 0) {
                for (int j = AdCacheStore.biddingCache.get(slot.getSlotId()).size() - 1; j >= 0; j--) {
                    if (!AdCacheStore.biddingCache.get(slot.getSlotId()).get(j).isValid()) {

                        //移除list中过期的广告
                        AdEventReporter.reportExpired(AdCacheStore.biddingCache.get(slot.getSlotId()).get(j));
                        AdCacheStore.biddingCache.get(slot.getSlotId()).remove(j);

                    }
                }
            }


            if (AdCacheStore.newBiddingCache.size() > 0 && AdCacheStore.newBiddingCache.containsKey(slot.getSlotId()) && AdCacheStore.newBiddingCache.get(slot.getSlotId()) != null && AdCacheStore.newBiddingCache.get(slot.getSlotId()).size() > 0) {
                for (int j = AdCacheStore.newBiddingCache.get(slot.getSlotId()).size() - 1; j >= 0; j--) {
                    if (!AdCacheStore.newBiddingCache.get(slot.getSlotId()).get(j).isValid()) {

                        //移除list中过期的广告
                        AdEventReporter.reportExpired(AdCacheStore.newBiddingCache.get(slot.getSlotId()).get(j));
                        AdCacheStore.newBiddingCache.get(slot.getSlotId()).remove(j);

                    }
                }
            }


            // drawCache and fullScreenCache are purged for the slot's own id plus every bidding
            // full, feed, draw and splash slot id that is greater than zero. Unlike the reward
            // buffer, ids of zero or less are left out here. Both caches are purged for every id
            // in this buffer.
            List<Long> fullSlotIdBuffer = new ArrayList<Long>();
            //添加配置的slotid
            fullSlotIdBuffer.add(slot.getSlotId());
            long biddingFullSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            if (biddingFullSlotId > 0) {
                fullSlotIdBuffer.add(biddingFullSlotId);
            }
            long biddingFeedSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            if (biddingFeedSlotId > 0) {
                fullSlotIdBuffer.add(biddingFeedSlotId);
            }
            long biddingDrawSlotId = AdTool.getAdTool().getAdxManager().getDrawBiddingSlotId();
            if (biddingDrawSlotId > 0) {
                fullSlotIdBuffer.add(biddingDrawSlotId);
            }
            long biddingSplashSlotId = AdTool.getAdTool().getAdxManager().getSplashBiddingSlotId();
            if (biddingSplashSlotId > 0) {
                fullSlotIdBuffer.add(biddingSplashSlotId);
            }
            for (int i = 0; i < fullSlotIdBuffer.size(); i++) {
                if (AdCacheStore.drawCache.size() > 0 && AdCacheStore.drawCache.containsKey(fullSlotIdBuffer.get(i)) && null != AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)) && AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)).size() > 0) {
                    for (int j = AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)).size() - 1; j >= 0; j--) {

                        if (!AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)).get(j).isValid()) {

                            AdEventReporter.reportExpired(AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)).get(j));
                            AdCacheStore.drawCache.get(fullSlotIdBuffer.get(i)).remove(j);
                        }
                    }
                }

                if (AdCacheStore.fullScreenCache.size() > 0 && AdCacheStore.fullScreenCache.containsKey(fullSlotIdBuffer.get(i)) && null != AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)) && AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)).size() > 0) {
                    for (int j = AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)).size() - 1; j >= 0; j--) {

                        if (!AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)).get(j).isValid()) {

                            AdEventReporter.reportExpired(AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)).get(j));
                            AdCacheStore.fullScreenCache.get(fullSlotIdBuffer.get(i)).remove(j);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // An exception stops the purge where it happened. Entries removed before that point
            // stay removed, and the remaining lists are left untouched until the next call.
            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }
    }

    /**
     * The first cacheSize entries of the slot's biddingCache list get cachedState and the rest get
     * defaultState, in the list's current order; this method does not sort. For example, with
     * cacheSize 2 and four entries, indexes 0 and 1 become 1 and indexes 2 and 3 become 0. If the
     * list is missing, the size read throws and the catch ends the call with no state changed. A
     * limit of zero or less also returns without changing any state.
     */
    public static void applyBiddingCacheLimit(long slotId) {

        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();

            int size = AdCacheStore.biddingCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }


            // The bound is re-read on every pass, but the loop only changes states and never adds
            // or removes entries, so the list size stays fixed for the whole loop.
            for (int m = 0; m < AdCacheStore.biddingCache.get(slotId).size(); m++) {

                if (m < cacheSize) {

                    //缓存策略处理中竞胜的ad
                    if (AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().cacheState == winState) {

                        AdInfo adInfo = AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo();
                        try {

                            Object[] values = new Object[1];
                            values[0] = adInfo.cpm;


                            // The inner try means a failure while building or sending the
                            // "ad_bid_time_win" event does not skip the state update that follows.
                            ReportHandler.onEvent("ad_bid_time_win", AdEventReporter.buildWinParams(adInfo));
                        } catch (Exception e) {
                        }
                    }

                    // A winner is reported first and then downgraded to cachedState. Because its
                    // state is no longer winState, a later call on the same list will not report
                    // it again unless its state is set back to winState.
                    AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().cacheState = cachedState;
                    Object[] args = new Object[4];
                    args[0] = m;
                    args[1] = AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().adKey;
                    args[3] = AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().source;
                } else {
                    AdCacheStore.biddingCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                }
            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }


    }

    /**
     * Same split as applyBiddingCacheLimit, but on newBiddingCache with its own size setting. Here
     * the kept entries are marked winState rather than cachedState, and no win event is sent.
     */
    public static void applyNewBiddingCacheLimit(long slotId) {

        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getNewBiddingCacheSize();

            int size = AdCacheStore.newBiddingCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }

            for (int m = 0; m < AdCacheStore.newBiddingCache.get(slotId).size(); m++) {

                if (m < cacheSize) {

                    AdCacheStore.newBiddingCache.get(slotId).get(m).getAdInfo().cacheState = winState;
                    Object[] args = new Object[3];
                    args[0] = m;
                    args[1] = AdCacheStore.newBiddingCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.newBiddingCache.get(slotId).get(m).getAdInfo().adKey;

                } else {
                    AdCacheStore.newBiddingCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                }
            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }


    }

    /**
     * Applies the feed bidding limit to feedBiddingCache. The loop bound is the size captured
     * before the limit check, which is correct because the loop never changes the list length.
     * Both branches set a state, so an entry that was kept by an earlier, larger limit is reset to
     * 0 when the limit shrinks.
     */
    public static void applyFeedCacheLimit(long slotId) {

        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getFeedBiddingCacheSize();
            int size = AdCacheStore.feedBiddingCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }

            for (int m = 0; m < size; m++) {

                if (m < cacheSize) {

                    AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cacheState = cachedState;
                    Object[] args = new Object[5];
                    args[0] = m;
                    args[1] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().source;
                    args[3] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().adKey;
                    args[4] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cacheState;
                } else {
                    //也赋值一下，确保状态正确
                    AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                    Object[] args = new Object[5];
                    args[0] = m;
                    args[1] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().source;
                    args[3] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().adKey;
                    args[4] = AdCacheStore.feedBiddingCache.get(slotId).get(m).getAdInfo().cacheState;
                }

            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

    }

    /**
     * The drawCache list is limited with getBiddingCacheSize, the same setting used for
     * biddingCache, not a separate draw setting. With a limit of 3 and five entries, indexes 0 to
     * 2 get 1 and indexes 3 and 4 get 0.
     */
    public static void applyDrawCacheLimit(long slotId) {

        try {
            int cacheSize = AdTool.getAdTool().getAdxManager().getBiddingCacheSize();

            int size = AdCacheStore.drawCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }

            for (int m = 0; m < AdCacheStore.drawCache.get(slotId).size(); m++) {

                if (m < cacheSize) {
                    AdCacheStore.drawCache.get(slotId).get(m).getAdInfo().cacheState = cachedState;
                    Object[] args = new Object[3];
                    args[0] = m;
                    args[1] = AdCacheStore.drawCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.drawCache.get(slotId).get(m).getAdInfo().adKey;
                } else {
                    AdCacheStore.drawCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                }

            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

    }

    //在竞价插屏场景下，前cacheSize个广告标记为缓存状态，其余标记为默认状态
    public static void applyInterBiddingCacheLimit(long slotId) {

        try {
            // The limit comes from getInterBiddingCacheSize and applies to interCache. A limit of
            // zero or less returns before any state is written, so earlier marks stay as they
            // were.
            int cacheSize = AdTool.getAdTool().getAdxManager().getInterBiddingCacheSize();
            int size = AdCacheStore.interCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }

            for (int m = 0; m < size; m++) {

                if (m < cacheSize) {

                    AdCacheStore.interCache.get(slotId).get(m).getAdInfo().cacheState = cachedState;
                    Object[] args = new Object[6];
                    args[0] = m;
                    args[1] = AdCacheStore.interCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = AdCacheStore.interCache.get(slotId).get(m).getAdInfo().source;
                    args[3] = AdCacheStore.interCache.get(slotId).get(m).getAdInfo().adKey;
                    args[4] = AdCacheStore.interCache.get(slotId).get(m).getAdInfo().slotType;
                    args[5] = AdCacheStore.interCache.get(slotId).get(m).getAdInfo().cacheState;
                } else {
                    AdCacheStore.interCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                }

            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

    }

    //在竞价bannner场景下，前cacheSize个广告标记为缓存状态，其余标记为默认状态
    public static void applyBannerCacheLimit(long slotId) {

        try {
            // Works on SlotCacheStore.bannerCache, not AdCacheStore.bannerCache. That is the same
            // map hasValidBiddingBannerAd purges, and the limit comes from
            // getBannerBiddingCacheSize.
            int cacheSize = AdTool.getAdTool().getAdxManager().getBannerBiddingCacheSize();
            int size = SlotCacheStore.bannerCache.get(slotId).size();
            Object[] logArgs = new Object[2];
            logArgs[0] = cacheSize;
            logArgs[1] = size;

            if (cacheSize <= 0) {
                return;
            }

            for (int m = 0; m < size; m++) {

                if (m < cacheSize) {
                    //缓存竞胜广告
                    SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().cacheState = cachedState;
                    Object[] args = new Object[6];
                    args[0] = m;
                    args[1] = SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().cpm;
                    args[2] = SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().source;
                    args[3] = SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().adKey;
                    args[4] = SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().slotType;
                    args[5] = SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().cacheState;
                } else {
                    //竞败广告
                    SlotCacheStore.bannerCache.get(slotId).get(m).getAdInfo().cacheState = defaultState;
                }

            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

    }

    /**
     * Same backward purge as hasValidBiddingSlotAd, applied to interactionCache for the given
     * slot. getBestCpm calls it before reading the head.
     */
    public static boolean hasValidInteractionAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.interactionCache.size() > 0 && AdCacheStore.interactionCache.containsKey(slotId)
                    && AdCacheStore.interactionCache.get(slotId) != null && AdCacheStore.interactionCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.interactionCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.interactionCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.interactionCache.get(slotId).get(i));
                        AdCacheStore.interactionCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Purges feedBiddingCache for the slot. getBestCpm relies on this purge, so the head it then
     * reads is a valid entry.
     */
    public static boolean hasValidFeedCache(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.feedBiddingCache.size() > 0 && AdCacheStore.feedBiddingCache.containsKey(slotId)
                    && AdCacheStore.feedBiddingCache.get(slotId) != null && AdCacheStore.feedBiddingCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.feedBiddingCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.feedBiddingCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.feedBiddingCache.get(slotId).get(i));
                        AdCacheStore.feedBiddingCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Despite the reward in its name, this checks and purges AdCacheStore.splashCache for the
     * slot. It is a different map from the SlotCacheStore.splashCache used by hasValidSplashAd.
     */
    public static boolean hasValidRewardCache(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.splashCache.size() > 0 && AdCacheStore.splashCache.containsKey(slotId)
                    && AdCacheStore.splashCache.get(slotId) != null && AdCacheStore.splashCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.splashCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.splashCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.splashCache.get(slotId).get(i));
                        AdCacheStore.splashCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Purges extraCache for the slot and returns true when at least one entry is still valid
     * afterwards.
     */
    public static boolean hasValidExtraCache(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.extraCache.size() > 0 && AdCacheStore.extraCache.containsKey(slotId)
                    && AdCacheStore.extraCache.get(slotId) != null && AdCacheStore.extraCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.extraCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.extraCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.extraCache.get(slotId).get(i));
                        AdCacheStore.extraCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }


    /**
     * Purges interstitialCache for the slot. getInterHighestCpm repeats the same loop inline so
     * that it can also tell whether anything expired.
     */
    public static boolean hasValidInterstitialAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.interstitialCache.size() > 0 && AdCacheStore.interstitialCache.containsKey(slotId)
                    && AdCacheStore.interstitialCache.get(slotId) != null && AdCacheStore.interstitialCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.interstitialCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.interstitialCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.interstitialCache.get(slotId).get(i));
                        AdCacheStore.interstitialCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }


    /**
     * Reads the slot id from the slot object on every access. A null slot throws at the first
     * access, and the catch returns false. The map used is AdCacheStore.bannerCache.
     */
    public static boolean hasValidBannerCache(UnionAdSlot slot) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.bannerCache.size() > 0 && AdCacheStore.bannerCache.containsKey(slot.getSlotId())
                    && AdCacheStore.bannerCache.get(slot.getSlotId()) != null && AdCacheStore.bannerCache.get(slot.getSlotId()).size() > 0) {
                for (int i = AdCacheStore.bannerCache.get(slot.getSlotId()).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.bannerCache.get(slot.getSlotId()).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.bannerCache.get(slot.getSlotId()).get(i));
                        AdCacheStore.bannerCache.get(slot.getSlotId()).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Scans every rewardCache list for entries whose adKey equals source, then lets wfIsBf on that
     * entry's adId decide. isValid is not consulted and nothing is removed. The scan continues
     * after a hit, but the result can only stay true. A null source throws on equals as soon as
     * one entry is reached, and the catch returns false.
     */
    public static boolean hasValidAdWithSource(String source) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.rewardCache.size() > 0) {
                for (Map.Entry<Long, List<UnionRewardVideoAd>> entry : AdCacheStore.rewardCache.entrySet()) {
                    if (null != entry.getValue() && entry.getValue().size() > 0) {
                        for (int i = 0; i < entry.getValue().size(); i++) {
                            if (source.equals(entry.getValue().get(i).getAdInfo().adKey)) {

                                if (AdTool.getAdTool().getAdxManager().wfIsBf(entry.getValue().get(i).getAdInfo().adId)) {
                                    hasValid = true;
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Object[] arg = new Object[1];
            arg[0] = e.getMessage();
        }

        Object[] args = new Object[1];
        if (hasValid) {
            args[0] = source;
        }

        return hasValid;
    }

    /**
     * Purges fullScreenCache for the slot. getFullScreenCpm and getBestFullScreenAdInfo call it
     * before reading index 0.
     */
    public static boolean hasValidFullScreenAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.fullScreenCache.size() > 0 && AdCacheStore.fullScreenCache.containsKey(slotId)
                    && AdCacheStore.fullScreenCache.get(slotId) != null && AdCacheStore.fullScreenCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.fullScreenCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.fullScreenCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.fullScreenCache.get(slotId).get(i));
                        AdCacheStore.fullScreenCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Despite the full-screen name, this purges drawCache. It is the second source that
     * getFullScreenCpm and getBestFullScreenAdInfo compare.
     */
    public static boolean hasValidNewFullScreenAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.drawCache.size() > 0 && AdCacheStore.drawCache.containsKey(slotId)
                    && AdCacheStore.drawCache.get(slotId) != null && AdCacheStore.drawCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.drawCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.drawCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.drawCache.get(slotId).get(i));
                        AdCacheStore.drawCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Works on SlotCacheStore.splashCache, a different map from the AdCacheStore.splashCache that
     * hasValidRewardCache uses.
     */
    public static boolean hasValidSplashAd(long slotId) {
        boolean hasValid = false;
        try {
            if (SlotCacheStore.splashCache.size() > 0 && SlotCacheStore.splashCache.containsKey(slotId)
                    && SlotCacheStore.splashCache.get(slotId) != null && SlotCacheStore.splashCache.get(slotId).size() > 0) {
                for (int i = SlotCacheStore.splashCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (SlotCacheStore.splashCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(SlotCacheStore.splashCache.get(slotId).get(i));
                        SlotCacheStore.splashCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Purges SlotCacheStore.bannerCache, the map applyBannerCacheLimit marks, so the two should be
     * kept on the same map.
     */
    public static boolean hasValidBiddingBannerAd(long slotId) {
        boolean hasValid = false;
        try {
            if (SlotCacheStore.bannerCache.size() > 0 && SlotCacheStore.bannerCache.containsKey(slotId)
                    && SlotCacheStore.bannerCache.get(slotId) != null && SlotCacheStore.bannerCache.get(slotId).size() > 0) {
                for (int i = SlotCacheStore.bannerCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (SlotCacheStore.bannerCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(SlotCacheStore.bannerCache.get(slotId).get(i));
                        SlotCacheStore.bannerCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Marks the user as high value once a price reaches the hmpc threshold, then reports whether
     * the highest-slot caches still have room. The method has no try block, so a null or
     * unparsable price throws out of it. The long threshold is widened to double for the
     * comparison.
     */
    public static boolean updateHighValueUser(String price) {
        long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
        if (highestSlotId < 0) {
            return false;
        }

        long defaultHmpc = AdTool.getAdTool().getAdxManager().getHmpc();
        double value = Double.parseDouble(price);
        // The flag is sticky. It is only ever written as true here and then read back from
        // preferences, so one price of, say, 60.5 against an hmpc of 50 makes every later call see
        // a high-value user, even with lower prices.
        if (value >= defaultHmpc) {
            SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putBoolean("isHUser", true);
        }
        AdCacheStore.isHUser = SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext())
                .getBoolean("isHUser", false);


        Object[] args = new Object[1];
        args[0] = AdCacheStore.isHUser;

        if (!AdCacheStore.isHUser) {
            return false;
        }

        // Returns false when either highestCache or secondaryCache holds more than one ad for the
        // highest slot id. With one entry in highestCache and no secondary list, the result is
        // true; with two entries, it is false.
        if ((AdCacheStore.highestCache.containsKey(highestSlotId) && AdCacheStore.highestCache.get(highestSlotId) != null && AdCacheStore.highestCache.get(highestSlotId).size() > 1)
                || (AdCacheStore.secondaryCache.containsKey(highestSlotId) && AdCacheStore.secondaryCache.get(highestSlotId) != null && AdCacheStore.secondaryCache.get(highestSlotId).size() > 1)) {
            return false;
        }
        return true;
    }


    /**
     * Purges rewardCache under the bidding slot id, not the given slot. A negative bidding id
     * returns false without touching any cache.
     */
    public static boolean hasValidBiddingSlotReward() {
        boolean hasValid = false;
        try {
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            if (biddingSlotId < 0) {
                return false;
            }
            if (AdCacheStore.rewardCache.size() > 0 && AdCacheStore.rewardCache.containsKey(biddingSlotId)
                    && AdCacheStore.rewardCache.get(biddingSlotId) != null && AdCacheStore.rewardCache.get(biddingSlotId).size() > 0) {
                //数据上报，缓存为空
                UnionRewardVideoAd head = AdCacheStore.rewardCache.get(biddingSlotId).get(0);
                // The head is captured before the purge, so it can still be passed to
                // reportEmptyCache after every entry, including the head, has been removed. The
                // empty report is sent only when the list was non-empty and none of its entries
                // was valid.
                for (int i = AdCacheStore.rewardCache.get(biddingSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(biddingSlotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.rewardCache.get(biddingSlotId).get(i));
                        AdCacheStore.rewardCache.get(biddingSlotId).remove(i);
                    }
                }

                if (!hasValid) {
                    //数据上报，缓存为空
                    AdEventReporter.reportEmptyCache(head);
                }

            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Purges both biddingCache and newBiddingCache for the slot and returns true if either one
     * still holds a valid entry. This way getBestRewardCpm can read index 0 from whichever list is
     * non-empty.
     */
    public static boolean hasValidBiddingAd(long slotId) {

        boolean hasValid = false;
        try {

            if (AdCacheStore.biddingCache.size() > 0 && AdCacheStore.biddingCache.containsKey(slotId)
                    && AdCacheStore.biddingCache.get(slotId) != null && AdCacheStore.biddingCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.biddingCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.biddingCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.biddingCache.get(slotId).get(i));
                        AdCacheStore.biddingCache.get(slotId).remove(i);
                    }
                }
            }

            if (AdCacheStore.newBiddingCache.size() > 0 && AdCacheStore.newBiddingCache.containsKey(slotId)) {

                if (AdCacheStore.newBiddingCache.get(slotId) != null && AdCacheStore.newBiddingCache.get(slotId).size() > 0) {
                    for (int i = AdCacheStore.newBiddingCache.get(slotId).size() - 1; i >= 0; i--) {
                        if (AdCacheStore.newBiddingCache.get(slotId).get(i).isValid()) {
                            hasValid = true;
                        } else {
                            AdEventReporter.reportExpired(AdCacheStore.newBiddingCache.get(slotId).get(i));
                            AdCacheStore.newBiddingCache.get(slotId).remove(i);
                        }
                    }
                }
            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

        return hasValid;


    }

    /**
     * Same pattern as hasValidBiddingSlotReward, but for the other slot id's rewardCache list. A
     * negative other id returns false.
     */
    public static boolean hasValidOtherAd() {
        boolean hasValid = false;
        try {
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            if (otherSlotId < 0) {
                return false;
            }
            if (AdCacheStore.rewardCache.size() > 0 && AdCacheStore.rewardCache.containsKey(otherSlotId)
                    && AdCacheStore.rewardCache.get(otherSlotId) != null && AdCacheStore.rewardCache.get(otherSlotId).size() > 0) {
                //数据上报，缓存为空
                UnionRewardVideoAd head = AdCacheStore.rewardCache.get(otherSlotId).get(0);
                for (int i = AdCacheStore.rewardCache.get(otherSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(otherSlotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.rewardCache.get(otherSlotId).get(i));
                        AdCacheStore.rewardCache.get(otherSlotId).remove(i);
                    }
                }

                if (!hasValid) {
                    //数据上报，缓存为空
                    AdEventReporter.reportEmptyCache(head);
                }

            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * otherAdList is a single list rather than a per-slot map, and the slot id is used only as a
     * guard: a negative id returns false. The head is held as Object because it is only passed to
     * reportEmptyCache.
     */
    public static boolean hasValidOtherAdList() {
        boolean hasValid = false;
        try {
            if (AdTool.getAdTool().getAdxManager().getOtherAdSlotId() < 0) {
                return false;
            }
            if (AdCacheStore.otherAdList.size() > 0) {
                //数据上报，缓存为空
                Object head = AdCacheStore.otherAdList.get(0);
                for (int i = AdCacheStore.otherAdList.size() - 1; i >= 0; i--) {
                    if (AdCacheStore.otherAdList.get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.otherAdList.get(i));
                        AdCacheStore.otherAdList.remove(i);
                    }
                }

                if (!hasValid) {
                    //数据上报，缓存为空
                    AdEventReporter.reportEmptyCache(head);
                }

            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * Purges the slot's own rewardCache list and sends the empty-cache report when every entry had
     * expired.
     */
    public static boolean hasValidRewardAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.rewardCache.size() > 0 && AdCacheStore.rewardCache.containsKey(slotId)
                    && AdCacheStore.rewardCache.get(slotId) != null && AdCacheStore.rewardCache.get(slotId).size() > 0) {
                //数据上报，缓存为空
                UnionRewardVideoAd head = AdCacheStore.rewardCache.get(slotId).get(0);
                for (int i = AdCacheStore.rewardCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.rewardCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.rewardCache.get(slotId).get(i));
                        AdCacheStore.rewardCache.get(slotId).remove(i);
                    }
                }

                if (!hasValid) {
                    //数据上报，缓存为空
                    AdEventReporter.reportEmptyCache(head);
                }

            }

        } catch (Exception e) {
            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }
        return hasValid;
    }

    /**
     * Purges highestCache under the highest slot id, not rewardCache, and reports its head when
     * nothing valid remains.
     */
    public static boolean hasValidHighestSlotAd() {

        boolean hasValid = false;
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            if (highestSlotId < 0) {
                return false;
            }
            if (AdCacheStore.highestCache.size() > 0 && AdCacheStore.highestCache.containsKey(highestSlotId)
                    && AdCacheStore.highestCache.get(highestSlotId) != null && AdCacheStore.highestCache.get(highestSlotId).size() > 0) {
                //数据上报，缓存为空
                UnionRewardVideoAd head = AdCacheStore.highestCache.get(highestSlotId).get(0);
                for (int i = AdCacheStore.highestCache.get(highestSlotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.highestCache.get(highestSlotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.highestCache.get(highestSlotId).get(i));
                        AdCacheStore.highestCache.get(highestSlotId).remove(i);
                    }
                }

                if (!hasValid) {
                    //数据上报，缓存为空
                    AdEventReporter.reportEmptyCache(head);
                }

            }

        } catch (Exception e) {
            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }
        return hasValid;
    }


    /**
     * Takes the maximum of getBestRewardCpm over the configured slot ids, starting from -1. A slot
     * that returns -2 never beats that start, so the method returns -1 both when the slot list is
     * empty and when every slot returns -1 or -2. Each call purges expired entries as a side
     * effect. There is no try block, so a null slot list throws out of the method.
     */
    public static double getMaxSlotCpm() {

        List<Long> slotList = AdTool.getAdTool().getAdxManager().getSlotIdBuff();

        double slotCpm = -1;
        for (int i = 0; i < slotList.size(); i++) {
            double rewardCpm = getBestRewardCpm(slotList.get(i));
            if (rewardCpm > slotCpm) {
                slotCpm = rewardCpm;
            }

        }

        return slotCpm;
    }

    /**
     * Returns the parsed cpm of the best valid candidate. It returns -2 when nothing valid is left
     * but some list had entries, and -1 when nothing was cached or a step throws.
     */
    public static double getBestRewardCpm(long slotId) {
        List<UnionRewardVideoAd> adList = new ArrayList<UnionRewardVideoAd>();
        try {
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();

            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();

            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();

            //判断是否请求过当前或其他策略对应slotid
            boolean isSlotRequest = (AdCacheStore.rewardCache.containsKey(slotId) && AdCacheStore.rewardCache.get(slotId).size() > 0)
                    || (AdCacheStore.highestCache.size() > 0)
                    || (AdCacheStore.rewardCache.containsKey(biddingSlotId) && AdCacheStore.rewardCache.get(biddingSlotId).size() > 0)
                    || (AdCacheStore.rewardCache.containsKey(otherSlotId) && AdCacheStore.rewardCache.get(otherSlotId).size() > 0)
                    || (AdCacheStore.newBiddingCache.containsKey(slotId) && AdCacheStore.newBiddingCache.get(slotId).size() > 0)
                    || (AdCacheStore.biddingCache.containsKey(slotId) && AdCacheStore.biddingCache.get(slotId).size() > 0);

            // Each hasValid* call purges its list first, so every entry left is valid and index 0
            // can be taken as a valid candidate.
            if (hasValidRewardAd(slotId)) {
                adList.add(AdCacheStore.rewardCache.get(slotId).get(0));
            }

            if (hasValidHighestSlotAd()) {
                adList.add(AdCacheStore.highestCache.get(highestSlotId).get(0));
            }

            if (hasValidBiddingSlotReward()) {
                adList.add(AdCacheStore.rewardCache.get(biddingSlotId).get(0));
            }

            if (hasValidOtherAd()) {
                adList.add(AdCacheStore.rewardCache.get(otherSlotId).get(0));
            }

            // hasValidBiddingAd purges both bidding lists and returns true if either has a valid
            // entry. Either list can still be empty, so each head is added only after its own size
            // check.
            if (hasValidBiddingAd(slotId)) {
                if (AdCacheStore.newBiddingCache.containsKey(slotId) && AdCacheStore.newBiddingCache.get(slotId).size() > 0) {
                    adList.add(AdCacheStore.newBiddingCache.get(slotId).get(0));
                }
                if (AdCacheStore.biddingCache.containsKey(slotId) && AdCacheStore.biddingCache.get(slotId).size() > 0) {
                    adList.add(AdCacheStore.biddingCache.get(slotId).get(0));
                }
            }

            if (adList.size() > 0) {
                // Only the entry that ComparatorSort puts first is used. Its cpm is a string, and
                // if it cannot be parsed, the catch makes the result -1 instead of -2.
                Collections.sort(adList, new ComparatorSort());
                Object[] args = new Object[4];
                args[0] = adList.get(0).getAdInfo().adId;
                args[1] = adList.get(0).getAdInfo().source;
                args[2] = adList.get(0).getAdInfo().cpm;
                args[3] = adList.get(0).getAdInfo().adKey;

                return Double.parseDouble(adList.get(0).getAdInfo().cpm);
            }
            return isSlotRequest ? -2 : -1;

        } catch (Exception e) {
        }

        return -1;

    }

    /**
     * Compares the heads of fullScreenCache and drawCache after purging both. Unlike
     * getBestRewardCpm, this returns -1 both when nothing valid exists and on failure; there is no
     * -2 case.
     */
    public static double getFullScreenCpm(long slotId) {
        List<UnionFullScreenVideoAd> adList = new ArrayList<UnionFullScreenVideoAd>();


        try {


            if (hasValidFullScreenAd(slotId)) {
                adList.add(AdCacheStore.fullScreenCache.get(slotId).get(0));
            }
            if (hasValidNewFullScreenAd(slotId)) {
                adList.add(AdCacheStore.drawCache.get(slotId).get(0));
            }


            if (adList.size() > 0) {
                Collections.sort(adList, new ComparatorSort());
                Object[] args = new Object[4];
                args[0] = adList.get(0).getAdInfo().adId;
                args[1] = adList.get(0).getAdInfo().source;
                args[2] = adList.get(0).getAdInfo().cpm;
                args[3] = adList.get(0).getAdInfo().adKey;

                return Double.parseDouble(adList.get(0).getAdInfo().cpm);
            }

        } catch (Exception e) {
        }

        return -1;

    }

    public static double getInterHighestCpm(long slotId) {
        List<UnionInteractionAd> adList = new ArrayList<UnionInteractionAd>();

        try {
            // Returns -1 at once when the high-cpm insert setting is off, so no cache is purged in
            // that case.
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmInsert()) {
                return -1;
            }
            boolean hasExpiredAd = false;
            boolean hasValidInter = false;
            boolean hasValidBiddingInter = false;
            //插屏

            if (AdCacheStore.interstitialCache.size() > 0 && AdCacheStore.interstitialCache.containsKey(slotId)
                    && AdCacheStore.interstitialCache.get(slotId) != null && AdCacheStore.interstitialCache.get(slotId).size() > 0) {
                // Unlike the hasValid* helpers, this loop also records whether it removed
                // anything, which is what allows the -2 result below.
                for (int i = AdCacheStore.interstitialCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.interstitialCache.get(slotId).get(i).isValid()) {
                        hasValidInter = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.interstitialCache.get(slotId).get(i));
                        AdCacheStore.interstitialCache.get(slotId).remove(i);
                        hasExpiredAd = true;
                    }
                }

            }

            // The purge above removed every expired entry, so if something valid remains, index 0
            // is valid.
            if (hasValidInter) {
                adList.add(AdCacheStore.interstitialCache.get(slotId).get(0));

            }

            //竞胜插屏
            if (AdCacheStore.interCache.size() > 0 && AdCacheStore.interCache.containsKey(slotId)
                    && AdCacheStore.interCache.get(slotId) != null && AdCacheStore.interCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.interCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.interCache.get(slotId).get(i).isValid()) {
                        hasValidBiddingInter = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.interCache.get(slotId).get(i));
                        AdCacheStore.interCache.get(slotId).remove(i);
                        hasExpiredAd = true;
                    }
                }
            }

            if (hasValidBiddingInter) {
                adList.add(AdCacheStore.interCache.get(slotId).get(0));
            }


            if (adList.size() > 0) {
                Collections.sort(adList, new ComparatorSort());
                Object[] args = new Object[4];
                args[0] = adList.get(0).getAdInfo().adId;
                args[1] = adList.get(0).getAdInfo().source;
                args[2] = adList.get(0).getAdInfo().cpm;
                args[3] = adList.get(0).getAdInfo().adKey;

                return Double.parseDouble(adList.get(0).getAdInfo().cpm);
            }

            // -2 means that this call removed expired ads and nothing valid was left. Lists
            // emptied by an earlier call give -1, because nothing is removed this time.
            if (hasExpiredAd) {
                return -2;
            }

        } catch (Exception e) {
        }
        return -1;

    }

    /**
     * Returns the larger cpm of the interaction head and the feed head, and 0 when neither has a
     * valid ad, not -1 as the other price methods do. There is no try block, so an unparsable cpm
     * throws out of the method. Each hasValid* call purges its list before the head is read.
     */
    public static double getBestCpm(long slotId) {

        double mCpm = 0;
        double eCpm = 0;


        //插屏的
        if (hasValidInteractionAd(slotId) && AdCacheStore.interactionCache.size() > 0 && AdCacheStore.interactionCache.containsKey(slotId)
                && AdCacheStore.interactionCache.get(slotId) != null && AdCacheStore.interactionCache.get(slotId).size() > 0
                && AdCacheStore.interactionCache.get(slotId).get(0).getAdInfo() != null) {

            mCpm = Double.parseDouble(AdCacheStore.interactionCache.get(slotId).get(0).getAdInfo().cpm);

        }
        //feed流的
        if (hasValidFeedCache(slotId) && AdCacheStore.feedBiddingCache.size() > 0 && AdCacheStore.feedBiddingCache.containsKey(slotId)
                && AdCacheStore.feedBiddingCache.get(slotId) != null && AdCacheStore.feedBiddingCache.get(slotId).size() > 0
                && AdCacheStore.feedBiddingCache.get(slotId).get(0).getAdInfo() != null) {

            eCpm = Double.parseDouble(AdCacheStore.feedBiddingCache.get(slotId).get(0).getAdInfo().cpm);

            if (eCpm > mCpm) {
                mCpm = eCpm;
            }

        }
        return mCpm;
    }

    public static String getAdStrategyCode(long slotId) {
        // The checks run in this order and the first match wins: "1" when nothing is cached, "2"
        // when bidding and reward caches hold only expired ads, "3" for the bidding-versus-average
        // case, otherwise "". hasBiddingAd and hasAnyRewardAd only test that lists are non-empty,
        // so expired ads still count as cached at this point.
        try {
            //无缓存
            if (!hasBiddingAd(slotId) && !hasAnyRewardAd(slotId)) {
                // Both checks only test that lists are non-empty, so they tell apart a missing
                // cache from an expired one.
                return "1";
            }

            //竞价和三方缓存均已过期
            if (isBiddingCacheAllExpired(slotId) && isRewardCacheAllExpired(slotId)) {
                // Both helpers return false when their list is empty, so "2" needs both a bidding
                // list and a reward list present and entirely expired. If the bidding list is
                // empty and the reward list is all expired, the checks fall through to the next
                // case.
                return "2";
            }

            //有竞价
            if (hasBiddingAd(slotId) && !hasAnyRewardAd(slotId)) {
                // A non-empty bso list means hasBiddingAd looked at newBiddingCache, so "3" is
                // only tried when biddingCache was the list used. The head is not checked for
                // validity. For example, with an average of 10 and a head cpm of 8, the result is
                // "3"; with an average of 0, it falls through to "".
                List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
                if (null == bsoList || bsoList.size() == 0) {
                    double avgCpm = AdTool.getAdTool().getAdxManager().getAvgCpm(slotId);

                    //竞价与三方cpm比较
                    double biddingCpm = Double.parseDouble(AdCacheStore.biddingCache.get(slotId).get(0).getCpm());

                    if (biddingCpm <= avgCpm && avgCpm > 0) {
                        return "3";
                    }

                }
            }


        } catch (Exception e) {
        }
        return "";
    }


    private static boolean hasAnyRewardAd(long slotId) {

        try {
            // Looks up all four ids in rewardCache, including the highest id, which other methods
            // look up in highestCache. Only non-emptiness is tested, with no isValid call and no
            // removal.
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();

            return (AdCacheStore.rewardCache.containsKey(slotId)
                    && AdCacheStore.rewardCache.get(slotId) != null && AdCacheStore.rewardCache.get(slotId).size() > 0)
                    || (AdCacheStore.rewardCache.containsKey(highestSlotId) && AdCacheStore.rewardCache.get(highestSlotId) != null && AdCacheStore.rewardCache.get(highestSlotId).size() > 0)
                    || (AdCacheStore.rewardCache.containsKey(otherSlotId) && AdCacheStore.rewardCache.get(otherSlotId) != null && AdCacheStore.rewardCache.get(otherSlotId).size() > 0)
                    || (AdCacheStore.rewardCache.containsKey(biddingSlotId) && AdCacheStore.rewardCache.get(biddingSlotId) != null && AdCacheStore.rewardCache.get(biddingSlotId).size() > 0);
        } catch (Exception e) {

        }
        return false;
    }

    //竞价缓存存在但全部过期时返回true
    private static boolean isBiddingCacheAllExpired(long slotId) {
        try {
            // Chooses the list the same way hasBiddingAd does, so the two agree on which cache is
            // meant. It returns false when the chosen list is missing, empty or throws, and it
            // never removes entries.
            List<AdSetting.Data.As.Wf.Bso> bsoList = AdTool.getAdTool().getAdxManager().getBsoListNew(slotId);
            boolean allExpired = true;
            if (null != bsoList && bsoList.size() != 0) {

                if (AdCacheStore.newBiddingCache.containsKey(slotId)
                        && AdCacheStore.newBiddingCache.get(slotId) != null && AdCacheStore.newBiddingCache.get(slotId).size() > 0) {
                    for (int i = AdCacheStore.newBiddingCache.get(slotId).size() - 1; i >= 0; i--) {
                        if (AdCacheStore.newBiddingCache.get(slotId).get(i).isValid()) {
                            allExpired = false;
                        }
                    }
                    return allExpired;
                }

            } else if (AdCacheStore.biddingCache.containsKey(slotId)
                    && AdCacheStore.biddingCache.get(slotId) != null && AdCacheStore.biddingCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.biddingCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.biddingCache.get(slotId).get(i).isValid()) {
                        allExpired = false;
                    }
                }
                return allExpired;
            }


        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 计算插入位置：返回第一个cpm不高于缓存cpm的位置，没有则返回列表大小
     */
    public static int getInsertPosition(long insertSlotId, List<AdSetting.Data.As.Wf.So> fullAdList) {
        // A null fullAdList throws here, before the try, so the exception reaches the caller. If a
        // cpm fails to parse inside the try, insertPosition has not yet been changed, because it
        // is only set just before the break, so the list size is returned.
        int arraySize = fullAdList.size();
        int insertPosition = arraySize;

        try {

            //有会话缓存
            if (AdCacheStore.highestCache.size() > 0 && AdCacheStore.highestCache.containsKey(insertSlotId) && AdCacheStore.highestCache.get(insertSlotId) != null && AdCacheStore.highestCache.get(insertSlotId).size() > 0) {


                //会话cpm
                double rewardCpm = Double.parseDouble(AdCacheStore.highestCache.get(insertSlotId).get(0).getCpm());
                // The reference price starts as the highestCache head's cpm and can only be raised
                // by a bidding cpm. For example, fullAdList cpms [30, 20, 10] with a head of 15
                // and a bidding head of 25 give a reference of 25 and position 1.
                double biddingCpm = 0;

                //竞价缓存

                try {
                    // The inner try means that a failed bidding lookup leaves rewardCpm at the
                    // highestCache price instead of abandoning the search for a position.
                    if (AdTool.getAdTool().getAdxManager().isBiddingJD()) {
                        //激励插屏竞价缓存
                        if (hasBiddingAd(insertSlotId)) {


                            // hasBiddingAd decides whether any bidding list applies. biddingCache
                            // is then preferred whenever it is non-empty, and only otherwise
                            // newBiddingCache. Neither head is checked for validity.
                            if (hasBiddingCacheAd(insertSlotId)) {
                                biddingCpm = Double.parseDouble(AdCacheStore.biddingCache.get(insertSlotId).get(0).getCpm());

                            } else if (hasNewBiddingAd(insertSlotId)) {
                                biddingCpm = Double.parseDouble(AdCacheStore.newBiddingCache.get(insertSlotId).get(0).getCpm());

                            }
                        }
                    }

                    rewardCpm = biddingCpm > rewardCpm ? biddingCpm : rewardCpm;
                } catch (Exception e) {

                }


                //和原生广告排序,设置位置
                for (int i = 0; i < fullAdList.size(); i++) {
                    //找到第一个cpm不高于会话cpm的位置
                    if (Double.parseDouble(fullAdList.get(i).getCpm()) <= rewardCpm) {
                        Object[] log2 = new Object[1];
                        log2[0] = arraySize;
                        insertPosition = i;
                        break;
                    }
                }

                //没有会话缓存
            } else if (AdCacheStore.secondaryCache.size() > 0 && AdCacheStore.secondaryCache.containsKey(insertSlotId) && AdCacheStore.secondaryCache.get(insertSlotId) != null && AdCacheStore.secondaryCache.get(insertSlotId).size() > 0) {


                // Entering this branch needs a secondaryCache list for the slot, but the reference
                // cpm is read from the fullScreenCache head. If that list is missing, the
                // exception is caught and the list size is returned.
                for (int i = 0; i < fullAdList.size(); i++) {
                    //找到第一个cpm不高于全屏缓存cpm的位置
                    if (Double.parseDouble(fullAdList.get(i).getCpm()) <= Double.parseDouble(AdCacheStore.fullScreenCache.get(insertSlotId).get(0).getCpm())) {
                        insertPosition = i;
                        break;
                    }
                }

            }
        } catch (Exception ex) {
            Object[] args = new Object[1];
            args[0] = ex.getMessage();
        }
        Object[] args = new Object[1];
        args[0] = insertPosition;
        return insertPosition;
    }

    /**
     * The rewardCache list for slotId is purged first, as in getBestRewardCpm, so its head is
     * valid. The newBidding and bidding heads are checked at index 0 only. Returns null when
     * nothing is found or any step throws.
     */
    public static AdInfo getBestAdInfo(long slotId) {

        // Unlike getBestRewardCpm, this returns the winning entry's AdInfo object, not a number.
        // buildAdInfoJson compares it with the full-screen candidate.
        List<UnionRewardVideoAd> adList = new ArrayList<UnionRewardVideoAd>();
        try {

            if (hasValidRewardAd(slotId)) {
                adList.add(AdCacheStore.rewardCache.get(slotId).get(0));
            }
            if (hasValidHighestSlotAd()) {
                long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
                adList.add(AdCacheStore.highestCache.get(highestSlotId).get(0));
            }

            if (hasValidBiddingSlotReward()) {
                long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
                adList.add(AdCacheStore.rewardCache.get(biddingSlotId).get(0));
            }

            if (hasValidOtherAd()) {
                long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
                adList.add(AdCacheStore.rewardCache.get(otherSlotId).get(0));
            }

            // 激励/插屏 竞价cache
            if (AdCacheStore.newBiddingCache.size() > 0 && AdCacheStore.newBiddingCache.get(slotId) != null && AdCacheStore.newBiddingCache.get(slotId).size() > 0 && AdCacheStore.newBiddingCache.get(slotId).get(0).isValid()) {
                adList.add(AdCacheStore.newBiddingCache.get(slotId).get(0));
            }

            if (AdCacheStore.biddingCache.size() > 0 && AdCacheStore.biddingCache.get(slotId) != null && AdCacheStore.biddingCache.get(slotId).size() > 0 && AdCacheStore.biddingCache.get(slotId).get(0).isValid()) {
                adList.add(AdCacheStore.biddingCache.get(slotId).get(0));
            }


            if (adList.size() > 0) {
                Collections.sort(adList, new ComparatorSort());
                //取竞胜平台和cpm
                Object[] args = new Object[4];
                args[0] = adList.get(0).getAdInfo().adId;
                args[1] = adList.get(0).getAdInfo().source;
                args[2] = adList.get(0).getAdInfo().cpm;
                args[3] = adList.get(0).getAdInfo().adKey;
                return adList.get(0).getAdInfo();
            }

        } catch (Exception e) {
        }

        return null;

    }

    /**
     * The AdInfo counterpart of getFullScreenCpm. It purges and compares the heads of
     * fullScreenCache and drawCache, and returns null when neither list holds a valid ad.
     */
    private static AdInfo getBestFullScreenAdInfo(long slotId) {

        List<UnionFullScreenVideoAd> adList = new ArrayList<UnionFullScreenVideoAd>();
        try {
            if (hasValidFullScreenAd(slotId)) {
                adList.add(AdCacheStore.fullScreenCache.get(slotId).get(0));
            }
            if (hasValidNewFullScreenAd(slotId)) {
                adList.add(AdCacheStore.drawCache.get(slotId).get(0));
            }

            if (adList.size() > 0) {
                Collections.sort(adList, new ComparatorSort());
                //取竞胜平台和cpm
                Object[] args = new Object[4];
                args[0] = adList.get(0).getAdInfo().adId;
                args[1] = adList.get(0).getAdInfo().source;
                args[2] = adList.get(0).getAdInfo().cpm;
                args[3] = adList.get(0).getAdInfo().adKey;
                return adList.get(0).getAdInfo();
            }

        } catch (Exception e) {
            Object[] args = new Object[1];
            args[0] = e.getMessage();
        }

        return null;

    }


    /**
     * Returns an empty JSONObject when no candidate exists or the comparison throws. If a put
     * fails partway, the object keeps whatever fields were stored before the failure.
     */
    public static JSONObject buildAdInfoJson(long insertSlotId) {
        JSONObject adInfoJsonObject = new JSONObject();
        try {
            //激励/插屏
            AdInfo rewardAdInfo = getBestAdInfo(insertSlotId);

            //全屏
            AdInfo fullscreenAdInfo = getBestFullScreenAdInfo(insertSlotId);

            AdInfo adInfo = null;
            if (null != rewardAdInfo && null != fullscreenAdInfo) {
                // The higher cpm wins and a tie goes to the reward candidate. For example, "12.5"
                // against "12.5" picks rewardAdInfo.
                adInfo = Double.parseDouble(rewardAdInfo.cpm) >= Double.parseDouble(fullscreenAdInfo.cpm) ? rewardAdInfo : fullscreenAdInfo;
            } else if (null == rewardAdInfo) {
                // This branch is reached only when rewardAdInfo is null, so adInfo becomes
                // fullscreenAdInfo, which may itself be null.
                adInfo = null == fullscreenAdInfo ? null : fullscreenAdInfo;
            } else {
                adInfo = rewardAdInfo;
            }

            if (adInfo != null) {
                Object[] args = new Object[1];
                args[0] = adInfo.toString();

                adInfoJsonObject.put("package_name", adInfo.packageName);
                adInfoJsonObject.put("app_name", adInfo.appName);
                adInfoJsonObject.put("cpm", adInfo.cpm);
                adInfoJsonObject.put("source", adInfo.source);
                adInfoJsonObject.put("act", adInfo.act);

                Object[] args2 = new Object[1];
                args2[0] = adInfoJsonObject.toString();
            }

        } catch (Exception e) {

            Object[] args2 = new Object[1];
            args2[0] = e.getMessage();
        }

        return adInfoJsonObject;
    }

    /**
     * Tests that the slot's biddingCache list is non-empty without checking validity.
     * getInsertPosition uses it to prefer biddingCache over newBiddingCache.
     */
    private static boolean hasBiddingCacheAd(long slotId) {
        try {
            return AdCacheStore.biddingCache.size() > 0 && AdCacheStore.biddingCache.containsKey(slotId)
                    && AdCacheStore.biddingCache.get(slotId) != null && AdCacheStore.biddingCache.get(slotId).size() > 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Purges interCache for the slot. This is the same list applyInterBiddingCacheLimit marks and
     * getInterHighestCpm scans inline.
     */
    public static boolean hasValidInterAd(long slotId) {
        boolean hasValid = false;
        try {
            if (AdCacheStore.interCache.size() > 0 && AdCacheStore.interCache.containsKey(slotId)
                    && AdCacheStore.interCache.get(slotId) != null && AdCacheStore.interCache.get(slotId).size() > 0) {
                for (int i = AdCacheStore.interCache.get(slotId).size() - 1; i >= 0; i--) {
                    if (AdCacheStore.interCache.get(slotId).get(i).isValid()) {
                        hasValid = true;
                    } else {
                        AdEventReporter.reportExpired(AdCacheStore.interCache.get(slotId).get(i));
                        AdCacheStore.interCache.get(slotId).remove(i);
                    }
                }
            }

        } catch (Exception e) {

        }
        return hasValid;
    }

    /**
     * 优先返回全屏cpm，没有则返回激励视频cpm
     */
    public static double getRewardCpm(long insertSlotId) {
        double cpm = -1;
        try {

            // When the high-cpm reward setting is off, -1 is returned before any cache is purged.
            if (!AdTool.getAdTool().getAdxManager().isGetHighCpmReward()) {
                return -1;
            }

            cpm = getFullScreenCpm(insertSlotId);

            // getFullScreenCpm returns -1 when it finds nothing, so the reward lookup runs only
            // then and may return -2. A full-screen cpm of 0.0 is not below zero, so it is
            // returned as is.
            if (cpm < 0) {
                cpm = getBestRewardCpm(insertSlotId);
            }

        } catch (Exception e) {

        }

        return cpm;
    }

    public static void recordShowCpm(String cpm) {

        try {

            // showCounter counts every call. The window's own length decides whether it is still
            // filling, so calls that return early or fail to parse leave it able to fill.
            AdCacheStore.showCounter++;

            // With a count of zero or less, only the counter advances and no price is stored.
            int count = AdTool.getAdTool().getAdxManager().getShowCount();
            if (count <= 0) {
                return;
            }

            // While the window is below count, each parsed price is appended. A null or unparsable
            // cpm throws here and the catch drops it. With a count of 3 and the window full at [5,
            // 7, 9], recording "4" appends and then removes index 0, giving [7, 9, 4].
            if (AdCacheStore.showCpmList.size() < count) {

                AdCacheStore.showCpmList.add(Double.parseDouble(cpm));

                Object[] args = new Object[1];
                args[0] = AdCacheStore.showCpmList.toString();

            } else {
                // Parsing happens before removal, so an unparsable cpm here leaves the window as it
                // was. Only one entry is dropped per call, so lowering the count later does not
                // shrink the list to the new size.
                AdCacheStore.showCpmList.add(Double.parseDouble(cpm));
                AdCacheStore.showCpmList.remove(0);

                Object[] args = new Object[1];
                args[0] = AdCacheStore.showCpmList.toString();
            }

        } catch (Exception e) {

            Object[] args = new Object[1];
            args[0] = e.getMessage();


        }

    }

}
