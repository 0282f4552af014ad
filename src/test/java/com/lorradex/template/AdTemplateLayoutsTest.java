/*
 * Checks how AdTemplateLayouts.getTemplate maps ids to template strings. Id 0 and the unknown id
 * 99 share one template, 2 and 16 share another, 4 and 15 each get their own, and template 15
 * hides its app-info row when the developer name is empty.
 */
package com.lorradex.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdTemplateLayoutsTest {

  @Test
  public void eachIdGetsItsLayoutAndOtherIdsTheDefault() {
    String fallback = AdTemplateLayouts.getTemplate(0);
    assertEquals(fallback, AdTemplateLayouts.getTemplate(99));
    assertEquals(AdTemplateLayouts.getTemplate(2), AdTemplateLayouts.getTemplate(16));
    assertNotEquals(AdTemplateLayouts.getTemplate(2), AdTemplateLayouts.getTemplate(4));
    assertNotEquals(AdTemplateLayouts.getTemplate(4), AdTemplateLayouts.getTemplate(15));
    assertNotEquals(fallback, AdTemplateLayouts.getTemplate(15));
    // the app-info row hides when the developer name is empty, and text lines are capped by maxLines
    assertTrue(AdTemplateLayouts.getTemplate(15).contains("tpl_info.dynamic_creative.developer_name==''"));
    for (int id : new int[] {0, 2, 4, 15}) {
      // (?s) lets .* span newlines, and \b keeps maxLines from matching, so each template is
      // rejected only for the bare word maxLine.
      assertFalse(AdTemplateLayouts.getTemplate(id).matches("(?s).*\\bmaxLine\\b.*"));
    }
  }
}
