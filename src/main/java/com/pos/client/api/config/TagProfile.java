package com.pos.client.api.config;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class TagProfile.
 */
public class TagProfile implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _profileId
     */
    private int _profileId;

    /**
     * keeps track of state for field: _profileId
     */
    private boolean _has_profileId;

    /**
     * Field _fixedResponse
     */
    private boolean _fixedResponse;

    /**
     * keeps track of state for field: _fixedResponse
     */
    private boolean _has_fixedResponse;

    /**
     * Field _responseDump
     */
    private boolean _responseDump;

    /**
     * keeps track of state for field: _responseDump
     */
    private boolean _has_responseDump;

    /**
     * Field _headerAndFooter
     */
    private boolean _headerAndFooter;

    /**
     * keeps track of state for field: _headerAndFooter
     */
    private boolean _has_headerAndFooter;

    /**
     * Field _comment
     */
    private String _comment;

      //----------------/
     //- Constructors -/
    //----------------/

    public TagProfile() {
        // Every boolean and the id start as false or 0 with their has-flags false.
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public void deleteFixedResponse() {
        // Only the flag is cleared; isFixedResponse still returns the last value set.
        this._has_fixedResponse = false;
    }

    public void deleteHeaderAndFooter() {
        this._has_headerAndFooter = false;
    }

    public void deleteProfileId() {
        // getProfileId keeps returning the old id after this call.
        this._has_profileId = false;
    }

    public void deleteResponseDump() {
        this._has_responseDump = false;
    }

    /**
     * Returns the value of field 'comment'.
     * 
     * @return the value of field 'Comment'.
     */
    public String getComment() {
        // Null when never set; comment has no has-flag.
        return this._comment;
    }

    /**
     * Returns the value of field 'fixedResponse'.
     * 
     * @return the value of field 'FixedResponse'.
     */
    public boolean getFixedResponse() {
        // Reads the same field as isFixedResponse, so the two always agree.
        return this._fixedResponse;
    }

    /**
     * Returns the value of field 'headerAndFooter'.
     * 
     * @return the value of field 'HeaderAndFooter'.
     */
    public boolean getHeaderAndFooter() {
        // Same field as isHeaderAndFooter; false is ambiguous without hasHeaderAndFooter.
        return this._headerAndFooter;
    }

    /**
     * Returns the value of field 'profileId'.
     * 
     * @return the value of field 'ProfileId'.
     */
    public int getProfileId() {
        // Returns 0 both for an unset id and an explicit 0; use hasProfileId to tell them apart.
        return this._profileId;
    }

    /**
     * Returns the value of field 'responseDump'.
     * 
     * @return the value of field 'ResponseDump'.
     */
    public boolean getResponseDump() {
        // Same field as isResponseDump; false alone cannot show whether the value was set.
        return this._responseDump;
    }

    /**
     * Method hasFixedResponse.
     * 
     * @return true if FixedResponse has been set
     */
    public boolean hasFixedResponse() {
        return this._has_fixedResponse;
    }

    /**
     * Method hasHeaderAndFooter.
     * 
     * @return true if HeaderAndFooter has been set
     */
    public boolean hasHeaderAndFooter() {
        return this._has_headerAndFooter;
    }

    /**
     * Method hasProfileId.
     * 
     * @return true if ProfileId has been set
     */
    public boolean hasProfileId() {
        return this._has_profileId;
    }

    /**
     * Method hasResponseDump.
     * 
     * @return true if ResponseDump has been set
     */
    public boolean hasResponseDump() {
        return this._has_responseDump;
    }

    /**
     * Returns the value of field 'fixedResponse'.
     * 
     * @return the value of field 'FixedResponse'.
     */
    public boolean isFixedResponse() {
        return this._fixedResponse;
    }

    /**
     * Returns the value of field 'headerAndFooter'.
     * 
     * @return the value of field 'HeaderAndFooter'.
     */
    public boolean isHeaderAndFooter() {
        return this._headerAndFooter;
    }

    /**
     * Returns the value of field 'responseDump'.
     * 
     * @return the value of field 'ResponseDump'.
     */
    public boolean isResponseDump() {
        return this._responseDump;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        try {
            // Any ValidationException yields false; other exceptions propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'comment'.
     * 
     * @param comment the value of field 'comment'.
     */
    public void setComment(final String comment) {
        this._comment = comment;
    }

    /**
     * Sets the value of field 'fixedResponse'.
     * 
     * @param fixedResponse the value of field 'fixedResponse'.
     */
    public void setFixedResponse(final boolean fixedResponse) {
        // Setting false still marks the field as set.
        this._fixedResponse = fixedResponse;
        this._has_fixedResponse = true;
    }

    /**
     * Sets the value of field 'headerAndFooter'.
     * 
     * @param headerAndFooter the value of field 'headerAndFooter'
     */
    public void setHeaderAndFooter(final boolean headerAndFooter) {
        this._headerAndFooter = headerAndFooter;
        this._has_headerAndFooter = true;
    }

    /**
     * Sets the value of field 'profileId'.
     * 
     * @param profileId the value of field 'profileId'.
     */
    public void setProfileId(final int profileId) {
        // Any int, including 0 or negative, is accepted and marks the id as set.
        this._profileId = profileId;
        this._has_profileId = true;
    }

    /**
     * Sets the value of field 'responseDump'.
     * 
     * @param responseDump the value of field 'responseDump'.
     */
    public void setResponseDump(final boolean responseDump) {
        // The flag is set with the value, so hasResponseDump is true even after setting false.
        this._responseDump = responseDump;
        this._has_responseDump = true;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled TagProfile
     */
    public static com.pos.client.api.config.TagProfile unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new profile from XML; elements absent from the input keep their defaults and
        // flags.
        return (TagProfile) Unmarshaller.unmarshal(com.pos.client.api.config.TagProfile.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // A fresh Validator is created on each call.
        validator.validate(this);
    }

}
