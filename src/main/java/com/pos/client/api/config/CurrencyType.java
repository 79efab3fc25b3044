/*
 * Serializable class with only a no-argument constructor and no fields.
 */
package com.pos.client.api.config;

/**
 * Class CurrencyType.
 */
public class CurrencyType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public CurrencyType() {
        super();
    }

}
