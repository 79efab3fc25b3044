package com.obvoza.pospay.client.util.stringapi;

import com.pos.client.api.config.Tag;
import com.pos.client.exceptions.InternalException;

/**
 * Utility class that provides the StringAPI tags
 *
 */
public class APITagUtils {

    /**
     * Tag map
     */
    private Tag[] tags;

    /**
     * String API configuration helper
     */
    private StringAPIConfigHelper apiConfigHelper;

    /**
     * Constructor. Just sets a StringAPIConfig helper instance.
     *
     * @param config String API configuration helper
     */
    public APITagUtils(StringAPIConfigHelper config) {
        this.apiConfigHelper = config;
    }

    /**
     * This method will initiate the tag array from the configuration helper
     * passed to the constructor. It must be called before any other method
     * from this class has been called.
     *
     * It does not matter how many times {@code init} has been called.
     *
     * @throws InternalException if the tags could not be read
     */
    public void init() throws InternalException {
        // Each call re-reads the array from the configuration. Until the first call, tags is null
        // and getTag throws NullPointerException.
        this.tags = this.apiConfigHelper.getTags();
    }

    /**
     * Searches and returns a tag by its parameter name.
     *
     * @param tagName tag parameter name
     * @return a tag with the parameter name specified or null
     */
    public Tag getTag(String tagName) {

        for (int j = 0; j < this.tags.length; j++) {
            // The parameter name is compared ignoring case; if names repeat, the first matching
            // entry wins.
            if (this.tags[j].getParameter().equalsIgnoreCase(tagName)) {
                return this.tags[j];
            }
        }
        return null;
    }

}
