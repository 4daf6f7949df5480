package com.drarania.abcenter.model.v5;

import java.util.List;

/**
 * The audience a v5 parameter set is meant for: the countries and media sources it covers (an
 * empty list covers all).
 */
public class AbParamsBoundary {
    private List<String> countries;
    private List<String> mediaSources;

    public List<String> getCountries() {
        return countries;
    }

    public List<String> getMediaSources() {
        return mediaSources;
    }
}
