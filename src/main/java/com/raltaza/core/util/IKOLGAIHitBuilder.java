/*
 * Builds Google Analytics event hit maps from category and action enums plus a free-text label.
 * Each enum value maps to a string resource id, and IKOLLocalization resolves that id in the main
 * language, the first supported one, whatever the device language. This requires
 * IKOLLocalization.initInstance to have run first. The None values, or any constant without a
 * case, map to -1, and their names come back as null.
 */
package com.raltaza.core.util;

import com.google.android.gms.analytics.HitBuilders;
import com.raltaza.ikolviewlibrary.R;

import java.util.Map;

public class IKOLGAIHitBuilder {

    /**
     * The label is passed through unchanged; category and action are localized names, or null for
     * None types.
     */
    public static Map<String, String> eventBuild(IKOLGAIEventCategory categoryType, IKOLGAIEventAction actionType, String labelText) {
        return new HitBuilders.EventBuilder()
                .setCategory(categoryNameForType(categoryType))
                .setAction(actionNameForType(actionType))
                .setLabel(labelText)
                .build();
    }

    public static String categoryNameForType(IKOLGAIEventCategory type) {
        int localizationKeyValue = localizationKeyForCategoryType(type);
        // -1 is the sentinel for types without a resource, for example IKOLGAIEventCategoryNone.
        if (localizationKeyValue == -1) {
            return null;
        }
        return IKOLLocalization
                .getInstance()
                .getLocalizedStringWithMainLanguage(localizationKeyValue);
    }

    public static String actionNameForType(IKOLGAIEventAction type) {
        int localizationKeyValue = localizationKeyForActionType(type);
        if (localizationKeyValue == -1) {
            return null;
        }
        return IKOLLocalization
                .getInstance()
                .getLocalizedStringWithMainLanguage(localizationKeyValue);
    }

    public static int localizationKeyForCategoryType(IKOLGAIEventCategory type) {
        int localizationKeyValue = -1;
        // Switching on a null type throws NullPointerException; unmatched constants leave the -1
        // default.
        switch (type) {
            case IKOLGAIEventCategoryPublications:
                localizationKeyValue = R.string.PUBLICATIONS;
                break;
            case IKOLGAIEventCategoryPoll:
                localizationKeyValue = R.string.POLL;
                break;
            case IKOLGAIEventCategoryEvents:
                localizationKeyValue = R.string.EVENTS;
                break;
        }

        return localizationKeyValue;
    }

    public static int localizationKeyForActionType(IKOLGAIEventAction type) {
        int localizationKeyValue = -1;
        switch (type) {
            case IKOLGAIEventActionDownload:
                localizationKeyValue = R.string.DOWNLOAD;
                break;
            case IKOLGAIEventActionDelete:
                localizationKeyValue = R.string.DELETE;
                break;
            case IKOLGAIEventActionRead:
                localizationKeyValue = R.string.READ;
                break;
            case IKOLGAIEventActionView:
                // The View action is reported under the SHOW string.
                localizationKeyValue = R.string.SHOW;
                break;
            case IKOLGAIEventActionShare:
                localizationKeyValue = R.string.SHARE;
                break;
        }

        return localizationKeyValue;
    }

    public enum IKOLGAIEventCategory {
        IKOLGAIEventCategoryNone(0),
        IKOLGAIEventCategoryPublications(1),
        IKOLGAIEventCategoryPoll(2),
        IKOLGAIEventCategoryEvents(3);

        /**
         * Numeric code that getType maps back to the constant.
         */
        public int value;

        private IKOLGAIEventCategory(int value) {
            this.value = value;
        }

        /**
         * Linear search over the constants: getType(2) returns IKOLGAIEventCategoryPoll, and
         * getType(7) returns null.
         */
        public static IKOLGAIEventCategory getType(int val) {
            for (IKOLGAIEventCategory dataType : values()) {
                if (dataType.value == val) {
                    return dataType;
                }
            }
            return null;
        }
    }

    public enum IKOLGAIEventAction {
        IKOLGAIEventActionNone(0),
        IKOLGAIEventActionDownload(1),
        IKOLGAIEventActionDelete(2),
        IKOLGAIEventActionRead(3),
        IKOLGAIEventActionView(4),
        IKOLGAIEventActionShare(5);

        public int value;

        private IKOLGAIEventAction(int value) {
            this.value = value;
        }

        /**
         * Same lookup for actions: getType(4) returns IKOLGAIEventActionView, and an unknown code
         * returns null.
         */
        public static IKOLGAIEventAction getType(int val) {
            for (IKOLGAIEventAction dataType : values()) {
                if (dataType.value == val) {
                    return dataType;
                }
            }
            return null;
        }
    }
}
