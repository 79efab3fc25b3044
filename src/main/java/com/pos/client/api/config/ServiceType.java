package com.pos.client.api.config;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ServiceType.
 */
public class ServiceType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _serviceTypeId
     */
    private int _serviceTypeId;

    /**
     * keeps track of state for field: _serviceTypeId
     */
    private boolean _has_serviceTypeId;

    /**
     * Field _serviceTypeDescrS
     */
    private String _serviceTypeDescrS;

    /**
     * Field _serviceTypeDescrL
     */
    private String _serviceTypeDescrL;

    /**
     * Field _serviceTypeManualDescr
     */
    private String _serviceTypeManualDescr;

      //----------------/
     //- Constructors -/
    //----------------/

    public ServiceType() {
        // The id starts at 0 with its has-flag false, so an unset id reads as 0.
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public void deleteServiceTypeId() {
        // Clears only the has-flag; the old id stays in place and getServiceTypeId still returns
        // it.
        this._has_serviceTypeId = false;
    }

    /**
     * Returns the value of field 'serviceTypeDescrL'.
     * 
     * @return the value of field 'ServiceTypeDescrL'.
     */
    public String getServiceTypeDescrL() {
        // Null when never set. Text fields carry no has-flag, so null is the only sign of absence.
        return this._serviceTypeDescrL;
    }

    /**
     * Returns the value of field 'serviceTypeDescrS'.
     * 
     * @return the value of field 'ServiceTypeDescrS'.
     */
    public String getServiceTypeDescrS() {
        return this._serviceTypeDescrS;
    }

    /**
     * Returns the value of field 'serviceTypeId'.
     * 
     * @return the value of field 'ServiceTypeId'.
     */
    public int getServiceTypeId() {
        // Returns 0 both when unset and when set to 0; check hasServiceTypeId to tell them apart.
        return this._serviceTypeId;
    }

    /**
     * Returns the value of field 'serviceTypeManualDescr'.
     * 
     * @return the value of field 'ServiceTypeManualDescr'.
     */
    public String getServiceTypeManualDescr() {
        return this._serviceTypeManualDescr;
    }

    /**
     * Method hasServiceTypeId.
     * 
     * @return true if ServiceTypeId has been set
     */
    public boolean hasServiceTypeId() {
        // True only after setServiceTypeId and until deleteServiceTypeId.
        return this._has_serviceTypeId;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        // Any ValidationException maps to false; other exceptions are not caught.
        try {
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
     * Sets the value of field 'serviceTypeDescrL'.
     * 
     * @param serviceTypeDescrL the value of field
     * 'serviceTypeDescrL'.
     */
    public void setServiceTypeDescrL(final String serviceTypeDescrL) {
        this._serviceTypeDescrL = serviceTypeDescrL;
    }

    /**
     * Sets the value of field 'serviceTypeDescrS'.
     * 
     * @param serviceTypeDescrS the value of field
     * 'serviceTypeDescrS'.
     */
    public void setServiceTypeDescrS(final String serviceTypeDescrS) {
        this._serviceTypeDescrS = serviceTypeDescrS;
    }

    /**
     * Sets the value of field 'serviceTypeId'.
     * 
     * @param serviceTypeId the value of field 'serviceTypeId'.
     */
    public void setServiceTypeId(final int serviceTypeId) {
        // The value and the flag are written together so hasServiceTypeId is true after any set,
        // including 0 or a negative id.
        this._serviceTypeId = serviceTypeId;
        this._has_serviceTypeId = true;
    }

    /**
     * Sets the value of field 'serviceTypeManualDescr'.
     * 
     * @param serviceTypeManualDescr the value of field
     * 'serviceTypeManualDescr'.
     */
    public void setServiceTypeManualDescr(final String serviceTypeManualDescr) {
        this._serviceTypeManualDescr = serviceTypeManualDescr;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled ServiceType
     */
    public static com.pos.client.api.config.ServiceType unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new ServiceType from XML; fields absent from the input keep their defaults and
        // flags.
        return (ServiceType) Unmarshaller.unmarshal(com.pos.client.api.config.ServiceType.class, reader);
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
        // Validates this object only, using a fresh Validator.
        validator.validate(this);
    }

}
