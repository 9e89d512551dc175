/*
 * Parses call-rule text into CallRule objects, and checks or rewrites numbers against the rules
 * held in SettingManager's global settings. Those settings are read again on every check or
 * rewrite.
 */
package com.valrivio.fuzeapp.data.helper;

import android.text.TextUtils;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.citadel.options.CallRule;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class RuleHelper {
  private RuleHelper() {
  }

  /**
   * True only when some rule of the given type fully matches the number; a null rule list or an
   * empty number gives false.
   */
  private static boolean matchesRule(char rule, String number) {
    List<CallRule> rules = SettingManager.getInstance().getGlobalSettings().getRules();
    boolean found = false;
    if (rules != null && !TextUtils.isEmpty(number)) {
      for (CallRule callRule : rules) {
        if (callRule.getRule() == rule) {
          if (callRule.getRegex().matcher(number).matches()) {
            found = true;
            break;
          }
        }
      }
    }
    return found;
  }

  public static String doReplaceRule(String in) {
    List<CallRule> rules = SettingManager.getInstance().getGlobalSettings().getRules();
    if (rules != null) {
      List<CallRule> replaceRules = new ArrayList<>();
      for (CallRule callRule : rules) {
        if (callRule.getRule() == 'R') {
          replaceRules.add(callRule);
        }
      }
      // apply the replace rules in three passes
      for (int i = 0; i < 3; ++i) {
        // A rule applies only when its regex matches the whole current string, and replaceAll then
        // substitutes the parameter. For example, ^00(\d+)$ with +$1 turns 0044123 into +44123.
        // Repeating the passes lets the output of a later rule be rewritten by an earlier one.
        for (CallRule callRule : replaceRules) {
          Matcher matcher = callRule.getRegex().matcher(in);
          if (matcher.matches()) {
            in = matcher.replaceAll(callRule.getParameter());
          }
        }
      }
    }

    return in;
  }

  public static boolean isBlacklisted(String number) {
    return matchesRule('B', number);
  }

  public static boolean isCarrierOnly(String number) {
    return matchesRule('C', number);
  }

  public static boolean isPbxOnly(String number) {
    return matchesRule('P', number);
  }

  public static List<CallRule> parseRules(String rules) throws Exception {
    String[] ruleLines;
    List<CallRule> callRuleList = new ArrayList<>();
    if (!TextUtils.isEmpty(rules)) {
      // Literal backslash-n sequences become real newlines, so both forms separate rules.
      rules = rules.replace("\\n", "\n");
      ruleLines = rules.split("\n");

      for (String ruleLine : ruleLines) {
        String[] tokens = ruleLine.split(",");
        // Lines have the form regex,type[,parameter]. A line such as abc, splits into one token
        // and is skipped, and a pattern cannot contain a comma.
        if (tokens.length < 2) {
          continue;
        }
        CallRule callRule = new CallRule(tokens[0], tokens[1].charAt(0), null);

        switch (tokens[1].charAt(0)) {
          case 'B':
          case 'C':
          case 'P':
            callRuleList.add(callRule);
            break;
          case 'A':
          case 'R':
            if (tokens.length != 3) { // rules with a parameter need 3
              continue;
            } else {
              callRule.setParameter(tokens[2]);
              callRuleList.add(callRule);
            }
            break;
          default:
            break;
        }
      }
    }
    return callRuleList;
  }
}
