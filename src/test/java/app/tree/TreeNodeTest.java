/*
 * Checks the tree shape of the text category models. A category starts expanded and returns the
 * children it was built with. A child model is a leaf whose child list is null.
 */
package app.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bz.ziti.diy.model.TxtHelperTypeModel;
import com.bz.ziti.diy.model.TxtTypeChildModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class TreeNodeTest {

  @Test
  public void categoryHoldsItsChildrenAndChildrenAreLeaves() {
    TxtTypeChildModel child = new TxtTypeChildModel("情话", "love", "love.txt");
    List<TreeNode> children = new ArrayList<>(List.of(child));
    TxtHelperTypeModel category = new TxtHelperTypeModel(children, "文案");
    assertTrue(category.isExpanded());
    assertEquals(List.of(child), category.getChildNode());
    assertNull(child.getChildNode());
    // A category built with null children returns null, not an empty list.
    assertNull(new TxtHelperTypeModel(null, "空").getChildNode());
  }
}
