/*
 * Exposes which board type is currently shown, through one getter.
 */
package com.valrivio.fuzeapp.ui.base.boards;

public interface BoardProvider {

    BoardType getCurrentBoard();
}
