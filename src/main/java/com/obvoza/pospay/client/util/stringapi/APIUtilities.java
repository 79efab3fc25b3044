package com.obvoza.pospay.client.util.stringapi;

import java.text.CharacterIterator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.Date;

/**
 * This class provides useful methods.
 *
 */
public abstract class APIUtilities {

    // Date format constants
    public static final String DATE_FORMAT_YYYY_MM_DD_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm";
    public static final String DATE_FORMAT_YYYYMMDDMMSS = "yyyyMMddHHmmss";
    public static final String DATE_FORMAT_YYYYMM = "yyyyMM";
    public static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
    public static final String DATE_FORMAT_MMYYYY = "MMyyyy";
    public static final String DATE_FORMAT_MM_YYYY = "MM/yyyy";
    public static final String DATE_FORMAT_YY_MM = "yyMM";
    public static final String DATE_FORMAT_HHMMSS = "HHmmss";
    public static final String DATE_FORMAT_MMDD = "MMdd";

    /**
     * Parses a date in YYMM format, taking the century from the current year.
     *
     * @param dateTimeString a String in YYMM format
     * @return a Date object corresponding to this expiry date.
     * @throws ParseException if the string is null, the date format is
     * incorrect or there is no such date.
     */
    public static Date getDate_YYMM(String dateTimeString) throws ParseException {

        if (dateTimeString == null) {
            throw new ParseException("Can't parse null string", 0);
        }

        Calendar cal = Calendar.getInstance();
        String year = String.valueOf(cal.get(Calendar.YEAR));

        SimpleDateFormat formatter
                = (SimpleDateFormat) DateFormat.getDateTimeInstance();

        formatter.applyPattern("yyyyMM");
        formatter.setLenient(false);

        // The first two digits of the current year are prefixed, so the input is read as yyyyMM
        // within the current century. The result is the first of that month at midnight in the
        // default time zone. Non-lenient parsing makes a month outside 01 to 12 throw
        // ParseException.
        return formatter.parse(year.substring(0, 2)
                + dateTimeString);
    }

    /**
     * True only for a non-empty string of digits, so "-5" and "1.0" are false. There is no length
     * limit, so "99999999999" is true though it does not fit an int. Character.isDigit also
     * accepts digits of other scripts.
     */
    public static boolean isNumber(String nmb) {
        if (nmb == null || nmb.equals("")) {
            return false;
        }
        StringCharacterIterator iter
                = new StringCharacterIterator(nmb);

        for (char c = iter.first(); c != CharacterIterator.DONE;
                c = iter.next()) {
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }
}
