/*
 * Holds two static lookups keyed by product id. resourcesIdxMap gives the artwork index from 1 to
 * 9, which HomeItemAdapter turns into drawable names. rawResourcesIdMap gives a raw resource for
 * the products that have a video. Price and subscription variants of one theme share the same
 * value.
 */
package org.cocos2dx.javascript.activitys.skin3;

import com.dorvonia.dorvonia.R;

import java.util.HashMap;
import java.util.Map;

public class MallConst {

    /**
     * icecity, romanticisland and tutuslots have an index here but no entry in rawResourcesIdMap.
     */
    public static Map<String,Integer> resourcesIdxMap=new HashMap<String,Integer>(){
        {
            put("weddingweek",5);
            put("wedding",5);
            put("wedding199",5);
            put("wedding299",5);
            put("weddingweek199",5);
            put("weddingweek299",5);
            put("weddingsubscription",5);

            put("christmas",4);
            put("christmas199",4);
            put("christmas299",4);
            put("christmassubscription",4);

            put("partypets",3);
            put("partypets199",3);
            put("partypets299",3);
            put("partypetssubscription",3);

            put("beautymakeup",1);
            put("beautymakeup199",1);
            put("beautymakeup299",1);
            put("beautymakeupsubscription",1);

            put("birthday",2);
            put("birthday199",2);
            put("birthday299",2);
            put("birthdaysubscription",2);

            put("icecity",6);
            put("icecity199",6);
            put("icecity299",6);

            put("romanticisland",7);
            put("romanticisland199",7);
            put("romanticisland299",7);
            put("tutuslots",8);
            put("babyroom",9);
        }
    };

    /**
     * Keys absent here, such as "icecity199", make isNeedShowVideo return false.
     */
    public static Map<String,Integer> rawResourcesIdMap=new HashMap<String,Integer>(){
        {
            put("beautymakeup",R.raw.makeup);
            put("beautymakeup199",R.raw.makeup);
            put("beautymakeup299",R.raw.makeup);
            put("beautymakeupsubscription",R.raw.makeup);

            put("birthday",R.raw.birthday);
            put("birthday199",R.raw.birthday);
            put("birthday299",R.raw.birthday);
            put("birthdaysubscription",R.raw.birthday);

            put("partypets",R.raw.pets);
            put("partypets199",R.raw.pets);
            put("partypets299",R.raw.pets);
            put("partypetssubscription",R.raw.pets);

            put("christmas",R.raw.christmas);
            put("christmas199",R.raw.christmas);
            put("christmas299",R.raw.christmas);
            put("christmassubscription",R.raw.christmas);

            put("weddingweek",R.raw.windding);
            put("wedding",R.raw.windding);
            put("wedding199",R.raw.windding);
            put("wedding299",R.raw.windding);
            put("weddingweek199",R.raw.windding);
            put("weddingweek299",R.raw.windding);
            put("weddingsubscription",R.raw.windding);

            put("babyroom",R.raw.baby);
        }
    };

    /**
     * True exactly when getResourceId can return a value.
     */
    public static boolean isNeedShowVideo(String productId) {
        return rawResourcesIdMap.containsKey(productId);
    }

    /**
     * A missing key gives null, and unboxing it throws NullPointerException, so check
     * isNeedShowVideo first; for example, "birthday299" returns R.raw.birthday.
     */
    public static int getResourceId(String productId) {
        return rawResourcesIdMap.get(productId);
    }

}
