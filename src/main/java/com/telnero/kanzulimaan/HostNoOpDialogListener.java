package com.telnero.kanzulimaan;

import android.content.DialogInterface;

/**
 * Button handler that does nothing. AlertDialog buttons dismiss the dialog on their own.
 */
class HostNoOpDialogListener implements DialogInterface.OnClickListener{
	final DialogHostActivity host;
	
	HostNoOpDialogListener(DialogHostActivity host)
	{	
		this.host = host;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}


}
