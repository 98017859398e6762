/*
 * Handles clicks on a FreeChapter screen, with the action fixed by the kind given at construction.
 * Kind 0 goes back, kinds 1 to 3 run onRestrictedAction, and kind 4 or any other value opens
 * sign-up and closes the chapter.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.obsavan.mbivilia.auth.SignUp;
import com.obsavan.mbivilia.others.FreeChapter;

public final class FreeChapterClickListener implements View.OnClickListener {
  public final FreeChapter chapter;
  public final int         kind;
  
 @Override
 public final void onClick(View view) {
  switch(kind) {
    case 0  : 
     int a = FreeChapter.status;
     chapter.onBackPressed();
    break;
    case 1  :
         int b = FreeChapter.status;
         chapter.onRestrictedAction();
        return; 
    case 2 :
         int c = FreeChapter.status;
         chapter.onRestrictedAction();
        return; 
    
    case 3 :
        int d = FreeChapter.status; 
        chapter.onRestrictedAction();
        return; 

    case 4 :
    default :
     int e = FreeChapter.status;
     // The chapter is the launching context, so sign-up starts before finish removes the chapter
     // from the back stack.
     final Intent signup = new Intent(chapter, SignUp.class);   
     chapter.startActivity(signup);
     chapter.finish();
    break;
  }  
 }
 
 public FreeChapterClickListener(FreeChapter activity, int buttonID) {
  super();
  chapter   = activity;
  kind      = buttonID;
 }
}
