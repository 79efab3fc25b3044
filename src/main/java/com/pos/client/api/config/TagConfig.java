package com.pos.client.api.config;

import java.util.ArrayList;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Class TagConfig.
 */
public class TagConfig implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Internal list storage
     */
    private java.util.List<TagProfile> _tagProfileList;

    /**
     * Internal list storage
     */
    private java.util.List<Tag> _tagList;

      //----------------/
     //- Constructors -/
    //----------------/

    public TagConfig() {
        // Both lists are created here and never reassigned, so counts start at 0 and no method
        // sees a null list.
        super();
        this._tagProfileList = new ArrayList<>();
        this._tagList = new ArrayList<>();
    }

      //-----------/
     //- Methods -/
    //-----------/

    public void addTag(final Tag vTag)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; null entries are accepted by the list and stored.
        this._tagList.add(vTag);
    }

    /**
     * 
     * 
     * @param index
     * @param vTag
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addTag(final int index, final Tag vTag)
            throws java.lang.IndexOutOfBoundsException {
        // Allowed positions are 0 to size inclusive; size appends and later tags shift right.
        this._tagList.add(index, vTag);
    }

    public void addTagProfile(final TagProfile vTagProfile)
            throws java.lang.IndexOutOfBoundsException {
        this._tagProfileList.add(vTagProfile);
    }

    /**
     * 
     * 
     * @param index
     * @param vTagProfile
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addTagProfile(final int index, final TagProfile vTagProfile)
            throws java.lang.IndexOutOfBoundsException {
        // Same rule as addTag: index may equal size, and anything beyond it throws.
        this._tagProfileList.add(index, vTagProfile);
    }

    /**
     * Method enumerateTag.
     * 
     * @return an Enumeration over all Tag elements
     */
    public java.util.Enumeration<? extends Tag> enumerateTag() {
        // Enumerates the live list, so changing the tags during enumeration fails on the next
        // element.
        return java.util.Collections.enumeration(this._tagList);
    }

    /**
     * Method enumerateTagProfile.
     * 
     * @return an Enumeration over all TagProfile elements
     */
    public java.util.Enumeration<? extends TagProfile> enumerateTagProfile() {
        return java.util.Collections.enumeration(this._tagProfileList);
    }

    /**
     * Method getTag.
     * 
     * @param index
     * @return the value of the Tag at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Tag getTag(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tagList.size()) {
            // On an empty list the reported range is [0..-1] because the upper bound is size minus
            // one.
            throw new IndexOutOfBoundsException("getTag: Index value '" + index + "' not in range [0.." + (this._tagList.size() - 1) + "]");
        }
        
        return (Tag) _tagList.get(index);
    }

    /**
     * Method getTag.Returns the contents of the collection in an
     * Array.
     * 
     * @return this collection as an Array
     */
    public Tag[] getTag() {
        // The zero-length array lets toArray size the result exactly. The returned array is
        // separate from the list, but the Tag objects are shared.
        Tag[] array = new Tag[0];
        return (Tag[]) this._tagList.toArray(array);
    }

    /**
     * Method getTagCount.
     * 
     * @return the size of this collection
     */
    public int getTagCount() {
        return this._tagList.size();
    }

    /**
     * Method getTagProfile.
     * 
     * @param index
     * @return the value of the TagProfile at the given index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public TagProfile getTagProfile(final int index)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tagProfileList.size()) {
            // Same bounds rule as getTag; an empty profile list reports [0..-1].
            throw new IndexOutOfBoundsException("getTagProfile: Index value '" + index + "' not in range [0.." + (this._tagProfileList.size() - 1) + "]");
        }
        
        return (TagProfile) _tagProfileList.get(index);
    }

    /**
     * Method getTagProfile.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public TagProfile[] getTagProfile() {
        TagProfile[] array = new TagProfile[0];
        return (TagProfile[]) this._tagProfileList.toArray(array);
    }

    /**
     * Method getTagProfileCount.
     * 
     * @return the size of this collection
     */
    public int getTagProfileCount() {
        return this._tagProfileList.size();
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid() {
        // Other runtime exceptions from validate are not caught.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateTag.
     * 
     * @return an Iterator over all Tag elements
     */
    public java.util.Iterator<? extends Tag> iterateTag() {
        // Removing through this iterator removes from the config itself.
        return this._tagList.iterator();
    }

    /**
     * Method iterateTagProfile.
     * 
     * @return an Iterator over all TagProfile elements
     */
    public java.util.Iterator<? extends TagProfile> iterateTagProfile() {
        return this._tagProfileList.iterator();
    }

    public void marshal(final java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshals both lists in their current order.
        Marshaller.marshal(this, out);
    }

    public void marshal(final org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    public void removeAllTag() {
        // Keeps the same list instance, so iterators taken earlier fail afterwards.
        this._tagList.clear();
    }

    public void removeAllTagProfile() {
        this._tagProfileList.clear();
    }

    /**
     * Method removeTag.
     * 
     * @param vTag
     * @return true if the object was removed from the collection.
     */
    public boolean removeTag(final Tag vTag) {
        // Tag does not override equals, so this matches by identity and removes only that exact
        // instance.
        boolean removed = _tagList.remove(vTag);
        return removed;
    }

    /**
     * Method removeTagAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public Tag removeTagAt(final int index) {
        // Later tags shift left by one; a bad index fails inside the list without the custom
        // message.
        java.lang.Object obj = this._tagList.remove(index);
        return (Tag) obj;
    }

    /**
     * Method removeTagProfile.
     * 
     * @param vTagProfile
     * @return true if the object was removed from the collection.
     */
    public boolean removeTagProfile(final TagProfile vTagProfile) {
        // TagProfile does not override equals, so only the same instance is removed; returns false
        // otherwise.
        boolean removed = _tagProfileList.remove(vTagProfile);
        return removed;
    }

    /**
     * Method removeTagProfileAt.
     * 
     * @param index
     * @return the element removed from the collection
     */
    public TagProfile removeTagProfileAt(final int index) {
        // Later profiles shift left; the removed profile is returned.
        java.lang.Object obj = this._tagProfileList.remove(index);
        return (TagProfile) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vTag
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setTag(final int index, final Tag vTag)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tagList.size()) {
            // Only existing positions are accepted; unlike addTag, size is rejected.
            throw new IndexOutOfBoundsException("setTag: Index value '" + index + "' not in range [0.." + (this._tagList.size() - 1) + "]");
        }
        
        this._tagList.set(index, vTag);
    }

    /**
     * The tag list is cleared first, so a null array throws with the list already empty.
     */
    public void setTag(final Tag[] vTagArray) {
        //-- copy array
        _tagList.clear();
        
        // Copies slot by slot, so later edits to the caller's array do not reach this config.
        for (int i = 0; i < vTagArray.length; i++) {
                this._tagList.add(vTagArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vTagProfile
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setTagProfile(final int index, final TagProfile vTagProfile)
            throws java.lang.IndexOutOfBoundsException {
        // check bounds for index
        if (index < 0 || index >= this._tagProfileList.size()) {
            throw new IndexOutOfBoundsException("setTagProfile: Index value '" + index + "' not in range [0.." + (this._tagProfileList.size() - 1) + "]");
        }
        
        this._tagProfileList.set(index, vTagProfile);
    }

    /**
     * The profile list is cleared before the array is read; a null array leaves it empty and
     * throws.
     */
    public void setTagProfile(final TagProfile[] vTagProfileArray) {
        //-- copy array
        _tagProfileList.clear();
        
        for (int i = 0; i < vTagProfileArray.length; i++) {
                this._tagProfileList.add(vTagProfileArray[i]);
        }
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled TagConfig
     */
    public static com.pos.client.api.config.TagConfig unmarshal(final java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static factory; both lists are filled from the XML in document order.
        return (TagConfig) Unmarshaller.unmarshal(com.pos.client.api.config.TagConfig.class, reader);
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
        // Validation uses a new Validator each time and keeps no state here.
        validator.validate(this);
    }

}
