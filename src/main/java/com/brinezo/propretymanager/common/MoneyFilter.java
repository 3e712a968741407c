/*
 * Limits an edited text to a non-negative amount with at most two decimal places and a value of at
 * most 200000. It does this through Android's InputFilter hook, returning the text to insert or an
 * empty result to drop the edit.
 */
package com.brinezo.propretymanager.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyFilter implements InputFilter 
{
    private static final int MAX_VALUE = 200000;
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";

    /**
     * It matches any run of digits and points, including several points. A pasted "1.2.3" passes
     * here and is rejected later when parsing fails.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
    {
    	String sourceText = source.toString();
        String destText = dest.toString();        

        // Deletions arrive with an empty source, and returning "" lets them through.
        if(TextUtils.isEmpty(sourceText))
        {
            return "";
        }
        
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) 
        {
            if (!matcher.matches()) 
            {
                return "";
            } 
            else 
            {
            	if(POINTER.equals(source.toString()))
            	{
            		return "";
            	}
            	else
            	{
            		// This counts the characters after the point, up to the edit end. For "12.3"
            		// with the cursor at 4, 4 - 2 = 2 is allowed. For "12.34" at 5, 5 - 2 = 3
            		// returns the empty replaced span, which drops the insert.
            		int length = dend - destText.indexOf(POINTER);
            		if(length > POINTER_LENGTH)
                    {
                    	return dest.subSequence(dstart, dend);
                    }
            	}
            }            
        } 
        else 
        {
            if (!matcher.matches()) 
            {
            	return "";
            } 
            else 
            {
            	if(POINTER.equals(source.toString()) && TextUtils.isEmpty(destText))
            	{
            		return "";
            	}
            	else if(!POINTER.equals(source.toString()) && ZERO.equals(destText))
    			{
            		return "";
    			}
            }
        }
        
        /*去除整数以"0"开头的情况*/
        if(!TextUtils.isEmpty(dest) && (source.toString().startsWith(ZERO) || source.toString().startsWith(POINTER)) && dstart == 0 && start == 0 && end == 1)
        {
        	return "";
        }

        double sumText;
        try
        {
            // The source is checked as if appended at the end: "20000" plus "1" gives 200001,
            // which is over the limit and is dropped.
            sumText = Double.parseDouble(destText + sourceText);
        }
        catch (NumberFormatException e)
        {
            return "";
        }
        if (sumText > MAX_VALUE) 
        {
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;
    }

}
