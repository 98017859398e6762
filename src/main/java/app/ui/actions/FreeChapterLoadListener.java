/*
 * Handles clicks on a FreeChapter screen. Kinds 0, 1 and 2, and any other value through the
 * default case, all call onRestrictedAction, so kind never changes the outcome.
 */
package app.ui.actions;

import android.view.View;

import com.obsavan.mbivilia.others.FreeChapter;

public final class FreeChapterLoadListener implements View.OnClickListener{
  public final int         kind;
  public final FreeChapter chapter;   
   
  @Override
  public final void onClick(View view) {
   switch(kind) {
    default :
    case 0 :
       int a = FreeChapter.status;
       chapter.onRestrictedAction();
      break;
    case 1:
      int b = FreeChapter.status;
      chapter.onRestrictedAction();
      break;
    case 2 :
      int c = FreeChapter.status;
      chapter.onRestrictedAction();
      break;
   } 
  }
  
  public FreeChapterLoadListener(FreeChapter activity, int code) {
   super();
   this.chapter   = activity;
   this.kind      = code;
  }
 }
