package com.pos.client.api.config;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class ClientAPIConfig.
 */
public class ClientAPIConfig implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Internal list storage
     */
    private java.util.List<CurrencyType> _currencyTypeList;

    /**
     * Internal list storage
     */
    private java.util.List<ServiceType> _serviceTypeList;

    /**
     * Field _tagConfig
     */
    private TagConfig _tagConfig;

      //----------------/
     //- Constructors -/
    //----------------/

    public ClientAPIConfig() {
        // Both lists are created here and never replaced, so the count, get and iterate methods
        // never see a null list and simply report zero elements when the config is empty.
        super();
        this._currencyTypeList = new ArrayList<>();
        this._serviceTypeList = new ArrayList<>();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public void addCurrencyType(final CurrencyType vCurrencyType)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. The list itself accepts null, so a null entry is stored and later
        // comes back from the getters.
        this._currencyTypeList.add(vCurrencyType);
    }

    /**
     * 
     * 
     * @param index
     * @param vCurrencyType
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addCurrencyType(final int index, final CurrencyType vCurrencyType)
            throws java.lang.IndexOutOfBoundsException {
        // Valid positions run from 0 to the current size inclusive; index equal to size appends.
        // Later elements shift right by one.
        this._currencyTypeList.add(index, vCurrencyType);
    }

    public void addServiceType(final ServiceType vServiceType)
            throws java.lang.IndexOutOfBoundsException {
        this._serviceTypeList.add(vServiceType);
    }

    /**
     * 
     * 
     * @param index
     * @param vServiceType
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addServiceType(final int index, final ServiceType vServiceType)
            throws java.lang.IndexOutOfBoundsException {
        this._serviceTypeList.add(index, vServiceType);
    }

    /**
     * Method enumerateCurrencyType.
     * 
     * @return an Enumeration over all CurrencyType elements
     */
    public java.util.Enumeration<? extends CurrencyType> enumerateCurrencyType() {
        // Wraps an iterator over the live list, so adding or removing currency types while
        // enumerating fails on the next element.
        return java.util.Collections.enumeration(this._currencyTypeList);
    }

    /**
     * Method enumerateServiceType.
     * 
     * @return an Enumeration over all ServiceType elements
     */
    public java.util.Enumeration<? extends ServiceType> enumerateServiceType() {
        return java.util.Collections.enumeration(this._serviceTypeList);
    }

    /**
     * Method getCurrencyType.
     * 
     * @param index
     * @return the value of the CurrencyType at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public CurrencyType getCurrencyType(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._currencyTypeList.size()) {
            // The message prints size minus one as the upper bound, so an empty list reports the
            // range as [0..-1].
            throw new IndexOutOfBoundsException("getCurrencyType: Index value '" + index + "' not in range [0.." + (this._currencyTypeList.size() - 1) + "]");
        }
        
        return (CurrencyType) _currencyTypeList.get(index);
    }

    /**
     * Method getCurrencyType.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public CurrencyType[] getCurrencyType() {
        // The zero-length array makes toArray allocate one of the exact size. The result is a
        // separate array, so replacing its slots does not change this config, though the elements
        // are shared.
        CurrencyType[] array = new CurrencyType[0];
        return (CurrencyType[]) this._currencyTypeList.toArray(array);
    }

    /**
     * Method getCurrencyTypeCount.
     * 
     * @return the size of this collection
     */
    public int getCurrencyTypeCount() {
        return this._currencyTypeList.size();
    }

    /**
     * Method getServiceType.
     * 
     * @param index
     * @return the value of the ServiceType at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public ServiceType getServiceType(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._serviceTypeList.size()) {
            throw new IndexOutOfBoundsException("getServiceType: Index value '" + index + "' not in range [0.." + (this._serviceTypeList.size() - 1) + "]");
        }
        
        return (ServiceType) _serviceTypeList.get(index);
    }

    /**
     * Method getServiceType.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public ServiceType[] getServiceType() {
        ServiceType[] array = new ServiceType[0];
        return (ServiceType[]) this._serviceTypeList.toArray(array);
    }

    /**
     * Method getServiceTypeCount.
     * 
     * @return the size of this collection
     */
    public int getServiceTypeCount() {
        return this._serviceTypeList.size();
    }

    /**
     * Returns the value of field 'tagConfig'.
     * 
     * @return the value of field 'TagConfig'.
     */
    public TagConfig getTagConfig() {
        // Null until setTagConfig is called with a value.
        return this._tagConfig;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        // Only a ValidationException is turned into false; any other exception from validate still
        // propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateCurrencyType.
     * 
     * @return an Iterator over all CurrencyType elements
     */
    public java.util.Iterator<? extends CurrencyType> iterateCurrencyType() {
        // The iterator runs over the live list, so its remove changes this config directly.
        return this._currencyTypeList.iterator();
    }

    /**
     * Method iterateServiceType.
     * 
     * @return an Iterator over all ServiceType elements
     */
    public java.util.Iterator<? extends ServiceType> iterateServiceType() {
        return this._serviceTypeList.iterator();
    }

    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes this whole object graph, including both lists and the tag config, through
        // Castor's static marshaller.
        Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Empties the existing list rather than replacing it, so iterators obtained earlier fail on
     * their next use.
     */
    public void removeAllCurrencyType() {
        this._currencyTypeList.clear();
    }

    public void removeAllServiceType() {
        this._serviceTypeList.clear();
    }

    /**
     * Method removeCurrencyType.
     * 
     * @param vCurrencyType
     * @return true if the object was removed from the collection.
     */
    public boolean removeCurrencyType(final CurrencyType vCurrencyType) {
        // Removes only the first element equal to the argument and returns false when none
        // matches.
        boolean removed = _currencyTypeList.remove(vCurrencyType);
        return removed;
    }

    /**
     * Method removeCurrencyTypeAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public CurrencyType removeCurrencyTypeAt(final int index) {
        // Later elements shift left by one. An out-of-range index fails inside the list without
        // the custom message used by the getters.
        java.lang.Object obj = this._currencyTypeList.remove(index);
        return (CurrencyType) obj;
    }

    /**
     * Method removeServiceType.
     * 
     * @param vServiceType
     * @return true if the object was removed from the collection.
     */
    public boolean removeServiceType(final ServiceType vServiceType) {
        boolean removed = _serviceTypeList.remove(vServiceType);
        return removed;
    }

    /**
     * Method removeServiceTypeAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public ServiceType removeServiceTypeAt(final int index) {
        java.lang.Object obj = this._serviceTypeList.remove(index);
        return (ServiceType) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vCurrencyType
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setCurrencyType(final int index, final CurrencyType vCurrencyType)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._currencyTypeList.size()) {
            // Unlike the indexed add, size itself is rejected here because set only replaces an
            // existing slot.
            throw new IndexOutOfBoundsException("setCurrencyType: Index value '" + index + "' not in range [0.." + (this._currencyTypeList.size() - 1) + "]");
        }
        
        this._currencyTypeList.set(index, vCurrencyType);
    }

    /**
     * The list is cleared before the array is read, so a null array throws with the list already
     * emptied.
     */
    public void setCurrencyType(final CurrencyType[] vCurrencyTypeArray) {
        //-- copy array
        _currencyTypeList.clear();
        
        // Copies element by element, so later changes to the caller's array do not reach this
        // config.
        for (int i = 0; i < vCurrencyTypeArray.length; i++) {
                this._currencyTypeList.add(vCurrencyTypeArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vServiceType
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setServiceType(final int index, final ServiceType vServiceType)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._serviceTypeList.size()) {
            // Same bounds rule as setCurrencyType: only existing positions, never size.
            throw new IndexOutOfBoundsException("setServiceType: Index value '" + index + "' not in range [0.." + (this._serviceTypeList.size() - 1) + "]");
        }
        
        this._serviceTypeList.set(index, vServiceType);
    }

    /**
     * A null array throws after the service type list has already been cleared.
     */
    public void setServiceType(final ServiceType[] vServiceTypeArray) {
        //-- copy array
        _serviceTypeList.clear();
        
        for (int i = 0; i < vServiceTypeArray.length; i++) {
                this._serviceTypeList.add(vServiceTypeArray[i]);
        }
    }

    /**
     * Sets the value of field 'tagConfig'.
     * 
     * @param tagConfig the value of field 'tagConfig'.
     */
    public void setTagConfig(final TagConfig tagConfig) {
        // Stored by reference; passing null removes the tag config.
        this._tagConfig = tagConfig;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled ClientAPIConfig
     */
    public static com.pos.client.api.config.ClientAPIConfig unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory that builds a fresh config from XML; the reader's content decides the
        // list contents and order.
        return (ClientAPIConfig) Unmarshaller.unmarshal(com.pos.client.api.config.ClientAPIConfig.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call, so validation keeps no state between calls.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
