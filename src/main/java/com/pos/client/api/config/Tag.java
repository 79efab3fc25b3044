package com.pos.client.api.config;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class Tag.
 */
public class Tag implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _parameter
     */
    private String _parameter;

    /**
     * Field _tag
     */
    private String _tag;

    /**
     * Field _paramLength
     */
    private int _paramLength;

    /**
     * keeps track of state for field: _paramLength
     */
    private boolean _has_paramLength;

    /**
     * Field _staticLength
     */
    private boolean _staticLength;

    /**
     * keeps track of state for field: _staticLength
     */
    private boolean _has_staticLength;

    /**
     * Field _mandatoryRequest
     */
    private int _mandatoryRequest;

    /**
     * keeps track of state for field: _mandatoryRequest
     */
    private boolean _has_mandatoryRequest;

    /**
     * Field _mandatoryResponse
     */
    private int _mandatoryResponse;

    /**
     * keeps track of state for field: _mandatoryResponse
     */
    private boolean _has_mandatoryResponse;

    /**
     * Field _mandatoryReceipt
     */
    private int _mandatoryReceipt;

    /**
     * keeps track of state for field: _mandatoryReceipt
     */
    private boolean _has_mandatoryReceipt;

      //----------------/
     //- Constructors -/
    //----------------/

    public Tag() {
        // All numbers start at 0, booleans at false and every has-flag at false until its setter
        // runs.
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public void deleteMandatoryReceipt() {
        // Clears only the flag; the stored value remains and getMandatoryReceipt still returns it.
        this._has_mandatoryReceipt = false;
    }

    public void deleteMandatoryRequest() {
        // The request value itself is kept; only hasMandatoryRequest changes to false.
        this._has_mandatoryRequest = false;
    }

    public void deleteMandatoryResponse() {
        // The response value itself is kept; only hasMandatoryResponse changes to false.
        this._has_mandatoryResponse = false;
    }

    public void deleteParamLength() {
        // The length stays readable after this call; callers must check hasParamLength.
        this._has_paramLength = false;
    }

    public void deleteStaticLength() {
        // isStaticLength keeps returning the old value after this call.
        this._has_staticLength = false;
    }

    /**
     * Returns the value of field 'mandatoryReceipt'.
     * 
     * @return the value of field 'MandatoryReceipt'.
     */
    public int getMandatoryReceipt() {
        // Returns the stored value whether or not the flag is set; 0 is ambiguous without
        // hasMandatoryReceipt.
        return this._mandatoryReceipt;
    }

    /**
     * Returns the value of field 'mandatoryRequest'.
     * 
     * @return the value of field 'MandatoryRequest'.
     */
    public int getMandatoryRequest() {
        return this._mandatoryRequest;
    }

    /**
     * Returns the value of field 'mandatoryResponse'.
     * 
     * @return the value of field 'MandatoryResponse'.
     */
    public int getMandatoryResponse() {
        return this._mandatoryResponse;
    }

    /**
     * Returns the value of field 'paramLength'.
     * 
     * @return the value of field 'ParamLength'.
     */
    public int getParamLength() {
        // Returns 0 when never set; hasParamLength separates that from an explicit 0.
        return this._paramLength;
    }

    /**
     * Returns the value of field 'parameter'.
     * 
     * @return the value of field 'Parameter'.
     */
    public String getParameter() {
        // Null when never set; parameter and tag have no has-flag.
        return this._parameter;
    }

    /**
     * Returns the value of field 'staticLength'.
     * 
     * @return the value of field 'StaticLength'.
     */
    public boolean getStaticLength() {
        // Reads the same field as isStaticLength, so both always agree.
        return this._staticLength;
    }

    /**
     * Returns the value of field 'tag'.
     * 
     * @return the value of field 'Tag'.
     */
    public String getTag() {
        return this._tag;
    }

    /**
     * Method hasMandatoryReceipt.
     * 
     * @return true if MandatoryReceipt has been set
     */
    public boolean hasMandatoryReceipt() {
        return this._has_mandatoryReceipt;
    }

    /**
     * Method hasMandatoryRequest.
     * 
     * @return true if MandatoryRequest has been set
     */
    public boolean hasMandatoryRequest() {
        return this._has_mandatoryRequest;
    }

    /**
     * Method hasMandatoryResponse.
     * 
     * @return true if MandatoryResponse has been set
     */
    public boolean hasMandatoryResponse() {
        return this._has_mandatoryResponse;
    }

    /**
     * Method hasParamLength.
     * 
     * @return true if ParamLength has been set
     */
    public boolean hasParamLength() {
        return this._has_paramLength;
    }

    /**
     * Method hasStaticLength.
     * 
     * @return true if StaticLength has been set
     */
    public boolean hasStaticLength() {
        // False means the value was never set or was deleted; false from isStaticLength alone
        // cannot show that.
        return this._has_staticLength;
    }

    /**
     * Returns the value of field 'staticLength'.
     * 
     * @return the value of field 'StaticLength'.
     */
    public boolean isStaticLength() {
        return this._staticLength;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        try {
            // Only schema validation failures become false.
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
     * Sets the value of field 'mandatoryReceipt'.
     * 
     * @param mandatoryReceipt the value of field 'mandatoryReceipt'.
     */
    public void setMandatoryReceipt(final int mandatoryReceipt) {
        this._mandatoryReceipt = mandatoryReceipt;
        this._has_mandatoryReceipt = true;
    }

    /**
     * Sets the value of field 'mandatoryRequest'.
     * 
     * @param mandatoryRequest the value of field 'mandatoryRequest'.
     */
    public void setMandatoryRequest(final int mandatoryRequest) {
        this._mandatoryRequest = mandatoryRequest;
        this._has_mandatoryRequest = true;
    }

    /**
     * Sets the value of field 'mandatoryResponse'.
     * 
     * @param mandatoryResponse the value of field
     * 'mandatoryResponse'.
     */
    public void setMandatoryResponse(final int mandatoryResponse) {
        this._mandatoryResponse = mandatoryResponse;
        this._has_mandatoryResponse = true;
    }

    /**
     * Sets the value of field 'paramLength'.
     * 
     * @param paramLength the value of field 'paramLength'.
     */
    public void setParamLength(final int paramLength) {
        // No range check is made; 0 or a negative length still sets the flag.
        this._paramLength = paramLength;
        this._has_paramLength = true;
    }

    /**
     * Sets the value of field 'parameter'.
     * 
     * @param parameter the value of field 'parameter'.
     */
    public void setParameter(final String parameter) {
        this._parameter = parameter;
    }

    /**
     * Sets the value of field 'staticLength'.
     * 
     * @param staticLength the value of field 'staticLength'.
     */
    public void setStaticLength(final boolean staticLength) {
        // Setting false still marks the field as set, so hasStaticLength becomes true.
        this._staticLength = staticLength;
        this._has_staticLength = true;
    }

    /**
     * Sets the value of field 'tag'.
     * 
     * @param tag the value of field 'tag'.
     */
    public void setTag(final String tag) {
        this._tag = tag;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled Tag
     */
    public static com.pos.client.api.config.Tag unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Tag from XML; attributes absent from the input leave their has-flags false.
        return (Tag) Unmarshaller.unmarshal(com.pos.client.api.config.Tag.class, reader);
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
        // A fresh Validator is used per call.
        validator.validate(this);
    }

}
