/*
 * Content kinds, each tied to an int code. The codes are not contiguous, so a code has to be
 * mapped through getType, not through ordinal(). getType walks values() and returns the first
 * constant whose value matches, or null.
 */
package com.raltaza.core.data.constants;

public enum IKOLDataType {

    IKOLDataTypeNone(0),
    IKOLDataTypeNews(1),
    IKOLDataTypeAnnouncements(2),
    IKOLDataTypeEvents(3),
    IKOLDataTypeProjectsAll(4),
    IKOLDataTypeServices(5),
    IKOLDataTypeMagazine(6),
    IKOLDataTypePoll(7),
    IKOLDataTypePresident(8),
    IKOLDataTypeUnits(9),
    IKOLDataTypeGallery(10),
    IKOLDataTypeCityGuide(11),
    IKOLDataTypeNewsPaper(12),
    IKOLDataTypeCulture(13),
    IKOLDataTypeSuggestion(14),
    IKOLDataTypeCameras(15),
    IKOLDataTypeFirms(16),
    /**
     * The codes jump here from 16 to 19, so getType(17) returns null, and this constant's ordinal
     * is 17 while its value is 19. The later gaps (21–22, 27–38 and 42–46) also return null.
     */
    IKOLDataTypeFairs(19),
    IKOLDataTypeMagazineSecondary(20),
    IKOLDataTypeCampaign(23),
    IKOLDataTypeBidding(24),
    IKOLDataTypePublisherInfo(25),
    IKOLDataTypeCorporationInfo(26),
    IKOLDataTypeCityGuideMainCategory(39),
    IKOLDataTypeCityGuideSubCategory(40),
    IKOLDataTypeCityGuideContent(41),
    IKOLDataTypeFoodCalendar(47),
    IKOLDataTypeHomework(48),
    IKOLDataTypeLesson(49),
    IKOLDataTypeDistanceEducation(50);

    public int value;

    IKOLDataType(int val) {
        value = val;
    }

    public static IKOLDataType getType(int val) {

        for (IKOLDataType dataType : IKOLDataType.values()) {
            if (dataType.value == val)
                return dataType;
        }

        return null;
    }

}
