package com.cyralor.user.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules that the sign-in, registration, password and real-name screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /** An ID card number needs 17 digits, a real past birth date and the check character their weighted sum picks. */
    @Test
    public void checksIdCardNumbers() {
        RegularUtil rules = RegularUtil.getInstate(RuntimeEnvironment.getApplication());
        assertTrue(rules.personIdValidation("11010519491231002X"));
        assertTrue(rules.personIdValidation("11010519491231002x"));
        assertTrue(rules.personIdValidation("440524188001010014"));
        assertFalse(rules.personIdValidation("110105194912310021"));   // wrong check character
        assertFalse(rules.personIdValidation("110105194902300020"));   // 30 February
        assertFalse(rules.personIdValidation("110105299901010014"));   // born in the future
        assertFalse(rules.personIdValidation("11010519491231002"));    // 17 characters
        assertFalse(rules.personIdValidation("010105194912310026"));   // leading zero
    }

    /** Phones are 11 digits from 13 on, without blanks; passwords 6 to 16 letters or digits; codes 4 digits; names Chinese. */
    @Test
    public void checksPhonesPasswordsCodesAndNames() {
        assertTrue(RegularUtil.isPhone("13912345678"));
        assertTrue(RegularUtil.isPhone("19912345678"));
        assertFalse(RegularUtil.isPhone("12012345678"));
        assertFalse(RegularUtil.isPhone("139 1234 5678"));
        assertFalse(RegularUtil.isPhone("1391234567"));
        assertFalse(RegularUtil.isPhone("139123456789"));

        assertTrue(RegularUtil.isPassWord("abc123"));
        assertTrue(RegularUtil.isPassWord("abcdefgh12345678"));
        assertFalse(RegularUtil.isPassWord("abc12"));
        assertFalse(RegularUtil.isPassWord("abcdefgh123456789"));
        assertFalse(RegularUtil.isPassWord("abc 123"));
        assertFalse(RegularUtil.isPassWord("abc12#"));

        assertTrue(RegularUtil.isCode("0427"));
        assertFalse(RegularUtil.isCode("427"));
        assertFalse(RegularUtil.isCode("12a4"));

        assertTrue(RegularUtil.isName("张三"));
        assertTrue(RegularUtil.isName("阿卜杜·热合曼"));
        assertFalse(RegularUtil.isName("张"));
        assertFalse(RegularUtil.isName("Zhang San"));
    }
}
