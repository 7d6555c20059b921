/*
 * Removes accents from text with Apache Commons Lang, so "ação" becomes "acao".
 */
package com.solnovan;

import org.apache.commons.lang3.StringUtils;

public class removeSpecialCharacteres {
    public String funcRemoveSpecialCharacteres(String string)
    {
        string = StringUtils.stripAccents(string);

        return string;
    }
}
