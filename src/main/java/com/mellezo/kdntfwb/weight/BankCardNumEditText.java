/*
 * Formats typed text into groups of four characters separated by spaces, keeping the cursor close
 * to where the user was typing. The inner watcher records the old length and space count before
 * each edit and copies the new text into a buffer after it. In afterTextChanged it strips every
 * space, reinserts spaces and writes the result back with setText. That setText re-enters the same
 * watcher, and the needFormat flag makes the nested pass skip formatting. getTextWithoutSpace
 * gives callers the text with the spaces removed.
 */
package com.mellezo.kdntfwb.weight;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BankCardNumEditText extends AppCompatEditText {

	public BankCardNumEditText(Context context, AttributeSet attrs) {
		super(context, attrs);

		addTextChangedListener(new CardNumberWatcher());
	}

	public class CardNumberWatcher implements TextWatcher {
		public int lastLength = 0;

		public int currentLength = 0;

		/**
		 * 是否需要重新格式化
		 */
		public boolean needFormat = false ;

		public int selectionPos = 0;

		public char[] chars;

		public StringBuffer cardText = new StringBuffer();

		public int spaceCount = 0; // 目前空格数

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

			// lastLength is compared with currentLength in onTextChanged, so a change that keeps
			// the length the same is not reformatted.
			lastLength = s.length();

			if(cardText.length() > 0){
				cardText.delete(0, cardText.length());
			}

			// Spaces in the old text are counted so afterTextChanged can tell how many spaces the
			// reformat added and move the cursor forward by that many.
			spaceCount = 0;

			for(int i = 0; i < s.length(); i++){
				if(s.charAt(i) == ' '){
					spaceCount ++ ;
				}
			}

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Formatting runs only when the length changed and exceeds three characters. During
			// the nested callback caused by setText, needFormat is still true, so the expression
			// evaluates to false and that pass does nothing.
			currentLength = s.length();

			// cardText was emptied in beforeTextChanged, so after this append it holds exactly the
			// new text.
			cardText.append(s.toString()) ;

			// 长度变化且超过3位时才需要格式化，格式化中的再次回调不处理
			needFormat = currentLength != lastLength && currentLength > 3 && !needFormat;
		}

		@Override
		public void afterTextChanged(Editable s) {

			if(needFormat){

				// The cursor is read before setText, because setText moves the selection.
				selectionPos = BankCardNumEditText.this.getSelectionEnd() ;

				// 去除全部空格
				int index = 0;
				// After a deletion the index is not advanced, because the next character has
				// shifted into the current slot.
				while (index < cardText.length()) {
					if(cardText.charAt(index) == ' ') {
						cardText.deleteCharAt(index);
						continue;
					}
					index++;
				}

				// 以4位空格为分割
				int space = 0;
				// The positions 4, 9, 14 and 19 already count the spaces inserted earlier, and the
				// bound rereads the growing length. For example, "12345" becomes "1234 5".
				for (int i = 0; i < cardText.length(); i ++) {

					if(i == 4 || i == 9 || i == 14 || i == 19){
						cardText.insert(i, ' ');
						space ++ ;
					}

				}

				// Example: typing "5" after "1234" gives space 1 and spaceCount 0, so a cursor at
				// 5 moves to 6, past the new space.
				if(space > spaceCount){
					// 如果添加的空格多出，则移动光标
					selectionPos = selectionPos + (space - spaceCount) ;
				}

				chars = new char[cardText.length()];
				cardText.getChars(0, cardText.length(), chars, 0);

				String cText = cardText.toString() ;

				// Clamps the cursor into the new text, because Selection.setSelection needs a
				// position within the text bounds.
				if(selectionPos > cText.length()){
					selectionPos = cText.length() ;
				}else if(selectionPos < 0){
					selectionPos = 0 ;
				}

				BankCardNumEditText.this.setText(cText) ;

				Selection.setSelection(BankCardNumEditText.this.getText(), selectionPos);

				needFormat = false ;


			}

		}

	}

	/**
	 * 剔除空格获取文本
	 */
	public String getTextWithoutSpace(){
		// Any text that is not empty is returned with every space removed. Empty text returns "".
		String text = super.getText().toString();
		if(TextUtils.isEmpty(text)){
			return "" ;
		}
		return text.replace(" ", "") ;
	}
}
