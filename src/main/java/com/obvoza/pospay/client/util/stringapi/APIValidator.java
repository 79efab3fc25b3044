package com.obvoza.pospay.client.util.stringapi;

import com.pos.client.api.config.Tag;
import com.pos.pospayinterface.util.Amount;
import com.pos.pospayinterface.util.FinancialRequest;
import com.pos.pospayinterface.util.ManualCardData;
import com.pos.pospayinterface.util.PosPayRequest;
import com.pos.pospayinterface.util.PreAuthRequest;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The purpose of APIValidator is to validate various data sent to the API
 * 
 * 
 */

public class APIValidator {
	
	
	//logging reference
	final static Logger LOG = LoggerFactory.getLogger(APIValidator.class);

	

	/**
	 * Validates that the amount String is a number.
	 * Validates that the amount can be parsed to an integer.
	 * Validates that the amount is between 0 and 99999999
	 * @param amount String
	 * @throws IllegalArgumentException If amount is not a number or can not be parsed to an integer or is not between 0 and 99999999
	 */
	public static void validateAmount(String amount) throws IllegalArgumentException{
		//Validates that the amount String is a number
		if (!APIUtilities.isNumber(amount)){
			// isNumber runs first so text that is not a number gets its own message. A string that
			// passes isNumber can still be refused by parseInt below, for example when it does not
			// fit in an int.
			LOG.error("validateAmount(String) Amount is not a number: " + amount);
			throw new IllegalArgumentException ("validateAmount(String): Amount is not a number: " + amount);
		}
		try {
			//Validates that the amount can be parsed to an integer
			int am = Integer.parseInt(amount);
			// The range check throws a plain IllegalArgumentException, which the
			// NumberFormatException catch does not match, so it reaches the caller unchanged.
			// Example: "100000000" parses but fails here.
			validateAmount(am);
		}catch(NumberFormatException nfe){
			//The amount can not be parsed to an integer
			LOG.error("validateAmount(String) Amount can not be parsed to integer: " + amount);
			throw new IllegalArgumentException("validateAmount(String): Amount can not be parsed to integer: " + amount);
		}
	}
	
	/**
	 * Validates that the amount is between 0 and 99999999
	 * @param amount int
	 * @throws IllegalArgumentException if amount is not between 0 and 99999999
	 */
	public static void validateAmount(int amount) throws IllegalArgumentException{
		//Validates that the amount is between 0 and 99999999
		if ((amount < 0) || (amount > 99999999)){
			// Both bounds are inclusive: 0 and 99999999 (eight digits) pass, -1 and 100000000
			// fail.
			LOG.error("validateAmount(int): Amount is not between 0 and 99999999: " + amount);
			throw new IllegalArgumentException("validateAmount(int): Amount is not between 0 and 99999999: " + amount);
		}
	}
	/**
	 * Validates that the total amount is between 0 and 99999999
	 * @param amount int
	 * @throws IllegalArgumentException if amount is not between 0 and 99999999
	 */
	public static void validateTotalAmount(int amount) throws IllegalArgumentException{
		//Validates that the amount is between 0 and 99999999
		if ((amount < 0) || (amount > 99999999)){
			// The bounds are the same as in validateAmount(int), and so is the log and exception
			// text. Logs therefore do not show which of the two checks refused the value.
			LOG.error("validateAmount(int): Amount is not between 0 and 99999999: " + amount);
			throw new IllegalArgumentException("validateAmount(int): Amount is not between 0 and 99999999: " + amount);

		}
	}
	
	/**
	 * Validates that the expireDate String is in the format YYMM. throws IllegalArgumentException if expireDate is not in the format YYMM.
	 * Validates that expireDate is not larger than the year 2050. Well than quite certainly something is wrong.
	 * @param date String
	 * @throws IllegalArgumentException if date is not in the format YYMM or the year is after 2050.
	 */
	public static void validateExpireDateInp(String date) throws IllegalArgumentException{
		// A ParseException means the text is not YYMM and becomes an IllegalArgumentException. The
		// year check throws inside the try but is not caught, so its own message survives. Year
		// 2050 passes and 2051 fails. Nothing is logged on either path.
		try {
			Date d = APIUtilities.getDate_YYMM(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			int year = cal.get(Calendar.YEAR);
			if (year > 2050){
				throw new IllegalArgumentException("Expiration year > 2050. Must be wrong");
			}
		}catch (ParseException e) {
			//Date is not in the format YYMM
			throw new IllegalArgumentException("Expiration date is not on the format YYMM");
		}
		
	}
	
	
	/**
	 * Validates that the cvc is between 0 and 999 
	 * @param cvc int
	 * @throws IllegalArgumentException if cvc is not between 0 and 999
	 */
	public static void validateCVC(int cvc) throws IllegalArgumentException{
		// Inclusive range 0..999. Because the value is an int, leading zeros are already gone:
		// "012" and 12 cannot be told apart.
		if ((cvc < 0) || (cvc > 999)){
			LOG.error("validateCVC(int): CVC is not between 0 and 999");
			throw new IllegalArgumentException("validateCVC(int): CVC is not between 0 and 999");
		}
	}
	
	/**
	 * Validates that the number String is a legal number.
	 * @param number String
	 * @throws IllegalArgumentException if number is not a legal number
	 */
	public static void validateNumber(String number) throws IllegalArgumentException{
		if (!APIUtilities.isNumber(number)){
			LOG.error("validateNumber() The number String is not a legal number: " + number);
			throw new IllegalArgumentException("validateNumber: The number String is not a legal number: " + number);
		}
	}
	
	/**
	 * Validates that all mandatory tags are part of the reqTags
	 * @param reqTags HashMap keyed by tag name
	 * @param manTags array of Tag objects
	 * @throws IllegalArgumentException if not all mandatory tags are part of the reqTags
	 */ 
	public static void isAllMandatoryTagsInRequest(HashMap reqTags, Tag[] manTags) throws IllegalArgumentException{
		// If no tags are mandatory, reqTags is never read, so a null reqTags passes here.
		if ((manTags == null) || (manTags.length <= 0)){
			return;
		}else{
			int i =0;
			for (i = 0;i < manTags.length; i++){
				// The lookup uses the trimmed tag name and an exact, case-sensitive key match, so
				// reqTags keys must already be trimmed. The first missing tag throws and later
				// tags are not checked.
				if ((reqTags == null) || !reqTags.containsKey(manTags[i].getTag().trim())){
					//The mandatory tag is not part of the request
					LOG.error("isAllMandatoryTagsInRequest() The mandatory tag: " + manTags[i].getTag() + " is not part of the request.");
					throw new IllegalArgumentException("isAllMandatoryTagsInRequest() The mandatory tag: " + manTags[i].getTag() + " is not part of the request.");
				}
			}
		}
	}
	
	
	/**
	 * Validates the request
	 * @param request PosPayRequest
	 * @throws IllegalArgumentException if request amounts or manual card data are faulty.
	 */ 
	public static void validateRequest(PosPayRequest request)throws IllegalArgumentException{
		// A null request, or one that is neither a FinancialRequest nor a PreAuthRequest, passes
		// without any check.
		if (request != null){
			if (request instanceof FinancialRequest){
				Amount totAmount = ((FinancialRequest)request).getAmount();
				Amount cbAmount = ((FinancialRequest)request).getCashBackAmount();
				Amount cAmount = ((FinancialRequest)request).getCashAmount();
				
				// Each amount is optional and null is skipped. The range is checked before the
				// type. Expected type codes: total 0, cash back 1, cash 6.
				if (totAmount != null){
					validateTotalAmount(totAmount.getValue());
					validateAmountType(totAmount, 0);
				}
				if (cbAmount != null){
					validateAmount(cbAmount.getValue());
					validateAmountType(cbAmount, 1);
				}
				if (cAmount != null) {
					validateAmount(cAmount.getValue());
					validateAmountType(cAmount, 6);
				}
				// Called even without manual card data, because a null value is accepted as
				// nothing to check.
				validateManualCardData(((FinancialRequest)request).getManualCardData());
			}else if (request instanceof PreAuthRequest){
				Amount totAmount = ((PreAuthRequest)request).getAmount();
				Amount tipAmount = ((PreAuthRequest)request).getTipAmount();
				// Expected type codes here: total 0, tip 2.
				if (totAmount != null){
					validateTotalAmount(totAmount.getValue());
					validateAmountType(totAmount, 0);
				}
				if (tipAmount != null){
					validateAmount(tipAmount.getValue());
					validateAmountType(tipAmount, 2);	
				}
				validateManualCardData(((PreAuthRequest)request).getManualCardData());
			}
		}
	}
	
	/**
	 * Validates the manual card data.
	 * @param manCardData ManualCardDataObject
	 * @throws IllegalArgumentException if numeric data not numeric.
	 */ 
	public static void validateManualCardData(ManualCardData manCardData)throws IllegalArgumentException{
		// When card data is present, the PAN must always pass isNumber. An expiry date that is
		// null or empty is skipped. The CVV is an int with no absent state, so it is always
		// range-checked and 0 passes.
		if (manCardData != null){
			validateNumber(manCardData.getPan());
			if ((manCardData.getExpireDate() != null) && (manCardData.getExpireDate().length() > 0)){
				validateExpireDateInp(manCardData.getExpireDate());
			}
			validateCVC(manCardData.getCvv());
		}
	}
	
	/**
	 * Checks that the amount type is valid.
	 * @param am Amount
	 * @param correctType int
	 * @throws IllegalArgumentException if the amount type is wrong
	 */
	public static void validateAmountType(Amount am, int correctType)  {
		// A null amount is accepted. Otherwise the type must equal correctType exactly.
		if (am != null){
			if (am.getType() != correctType){
				LOG.error("validateAmountType(): The amount type " + am.getType() + " for amount " + am.getValue() + 
						" is not valid. The correct amount type is " + correctType);
				throw new IllegalArgumentException("validateAmountType(): The amount type " + am.getType() + " for amount " + am.getValue() + 
						" is not valid. The correct amount type is " + correctType);
			}
		}
		
	}
	
}
