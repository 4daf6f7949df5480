/*
 * Pairs a CountryTag with a String value. fromName returns the first constant whose name
 * MapUtils.isSameName matches, keeping the given name as the value, or UNSET with "" when none
 * matches.
 */
package usertag.model;

import com.drarania.usertag.data.tag.CountryTag;

import app.util2.MapUtils;

public class CountryUserTag extends TypedUserTag<CountryTag, String> {

    public CountryUserTag(CountryTag tag) {
        super(tag, "");
    }

    public CountryUserTag(CountryTag tag, String value) {
        super(tag, value);
    }

    public static CountryUserTag fromName(String name) {
        for (CountryTag countryTag : CountryTag.values()) {
            if (MapUtils.isSameName(countryTag.getName(), name)) {
                return new CountryUserTag(countryTag, name);
            }
        }
        return new CountryUserTag(CountryTag.UNSET);
    }


}
