// Stand-in for the QuickReturn library's QuickReturnViewType: which views the scroll listener moves.
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnViewType {
	HEADER, FOOTER, BOTH
}
