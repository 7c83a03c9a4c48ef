/*
 * Menu list in which a row may hold several selectable links. UP and DOWN change the selected row,
 * and LEFT and RIGHT move between links inside the selected row's layout.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import engine.base.GameScreen;

public final class MenuList extends Container {
    public final void handleKeys() {
        ListItem listItem;
        // The type of the currently selected row decides which branch handles the keys.
        TextItem textItem = selectedItem();
        if (textItem instanceof ListItem) {
            listItem = (ListItem) selectedItem();
            if (listItem != null) {
                // The layout of the row being left is unfocused before the container moves the
                // selection.
                listItem.textLayout.focused = false;
            }
            super.handleKeys();
            // Selection is read again after the container has handled the keys, because it may
            // have moved.
            textItem = selectedItem();
            if (textItem instanceof ListItem) {
                listItem = (ListItem) textItem;
                if (listItem != null) {
                    listItem.textLayout.focused = true;
                    // LEFT and RIGHT step through the links. reload applies the new link index.
                    if (GameScreen.action == Canvas.LEFT) {
                        listItem.textLayout.selected--;
                    } else if (GameScreen.action == Canvas.RIGHT) {
                        listItem.textLayout.selected++;
                    }
                    listItem.textLayout.reload();
                    return;
                }
                return;
            }
            return;
        } else if (textItem instanceof LinkItem) {
            LinkItem linkItem = (LinkItem) selectedItem();
            if (linkItem != null) {
                // Same steps as the ListItem branch, but with the link row's layout field.
                linkItem.layout.focused = false;
            }
            super.handleKeys();
            textItem = selectedItem();
            if (textItem instanceof LinkItem) {
                linkItem = (LinkItem) textItem;
                if (linkItem != null) {
                    linkItem.layout.focused = true;
                    if (GameScreen.action == Canvas.LEFT) {
                        linkItem.layout.selected--;
                    } else if (GameScreen.action == Canvas.RIGHT) {
                        linkItem.layout.selected++;
                    }
                    linkItem.layout.reload();
                    return;
                }
                return;
            }
            return;
        } else if (GameScreen.action == Canvas.DOWN) {
            // With no selected ListItem or LinkItem, the list does its own up and down stepping.
            moveTo(selected + 1);
            return;
        } else if (GameScreen.action == Canvas.UP) {
            moveTo(selected - 1);
            return;
        } else {
            return;
        }
    }
}
