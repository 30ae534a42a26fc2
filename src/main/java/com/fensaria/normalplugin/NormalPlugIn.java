/*
 * Static helpers called from a Unity game on Android show confirm and progress dialogs on the UI
 * thread, copy save files between the app's private files directory and a backup folder on shared
 * external storage, and build support email intents. SaveDataToSDCard copies a fixed list of files
 * into backup/<package name>. CopySDFileToAPKFilesDir and GetDataFromSDCard read single files back
 * from that same folder, so they only find what a save put there. The mail builders gather
 * version, OS and device details, zip save files with CompZip into the public Pictures folder and
 * attach that zip. The static mProgressDialog is shared by the show and dismiss methods, and the
 * storage methods first check the mount state helpers.
 */
package com.fensaria.normalplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class NormalPlugIn {
	/**
	 * Looks up a layout resource by name in the app's own package; getIdentifier returns 0 when no
	 * layout of that name exists.
	 */
	public static int getLayoutResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	/**
	 * Sends the user to the home screen with a MAIN/HOME intent rather than ending the activity;
	 * finish is only the fallback when starting that intent throws. The work is passed through
	 * runOnUiThread, so it runs on the UI thread whichever thread calls it.
	 */
	public static void ActivityFinish (final Activity act) {
    	act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		         try{
		              Intent MyIntent = new Intent ("android.intent.action.MAIN");
		              MyIntent.addCategory("android.intent.category.HOME");
		              act.startActivity(MyIntent);
		         } catch(Exception e) {
		              act.finish(); 
		         } 
			}

		});

  	}

	/**
	 * IsTW picks the traditional-script strings, otherwise the simplified ones. Only the positive
	 * button finishes the activity; the negative button's empty listener just lets the dialog
	 * close.
	 */
	public static void LeaveGame(final Activity act, final boolean IsTW) {
	    act.runOnUiThread(new Runnable() {        
	        @Override
	        public void run() {
	        	 final AlertDialog alertDialog;
	        	 String Msg = "";
	        	 String RightBtnMsg = "";
	        	 String LeftBtnMsg = "";
	             if (IsTW == true) {
	            	 Msg = "請問要離開遊戲嗎?";
	            	 RightBtnMsg = "確認";
	            	 LeftBtnMsg = "取消";
	             } else {
	            	 Msg = "请问要离开游戏吗?";
	            	 RightBtnMsg = "确认";
	            	 LeftBtnMsg = "取消";
	             }
	             
                 AlertDialog.Builder dialog = new AlertDialog.Builder(act);
                 dialog.setMessage(Msg);
                 dialog.setPositiveButton(RightBtnMsg, new DialogInterface.OnClickListener() 
                 {
                         public void onClick(DialogInterface dialog, int which) 
                         {
                        	 act.finish();
                         }
                 });
                 dialog.setNegativeButton(LeftBtnMsg, new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {
                        	 
                         }
                 });
                 // With cancel turned off, the back key cannot close the dialog, so the user has
                 // to pick one of the two buttons.
                 dialog.setCancelable(false);
                 alertDialog = dialog.create();
                 alertDialog.show(); 
             }
	    });   
	}

    /**
     * This is the same directory that the backup, restore and mail methods use as the source or
     * target for the save files.
     */
    public static String InternalWritePath(Context context){
    	return context.getFilesDir().getPath(); //取得File path
    }

    /**
     * Shows the progress dialog, copies each listed file from getFilesDir into backup/<package
     * name>, then dismisses the dialog. The early return for unmounted storage dismisses it as
     * well.
     */
    public static void SaveDataToSDCard(Activity activity){
        showProgressDialog(activity);

        // Both checks must pass; writable needs MEDIA_MOUNTED, so storage mounted read-only stops
        // the backup here.
        if (! (isExtStorageReadable() && isExtStorageWritable())) {
            dismissProgressDialog(activity);
            return;
        }

        // mkdir creates only one level, so the backup folder has to exist before the package
        // folder under it is made below.
        File SDdir = Environment.getExternalStoragePublicDirectory("backup");
        if (!SDdir.exists()) {
            //Backup file 路徑不存在就創一個路徑
            SDdir.mkdir();
        }

        File Packagedir = Environment.getExternalStoragePublicDirectory("backup" + File.separator + activity.getPackageName());
        if (!Packagedir.exists()) {
            //Backup file/package name 路徑不存在就創一個路徑
            Packagedir.mkdir();
        }

        // Names are relative to getFilesDir. Index i here matches index i in fileList, and the
        // same name is reused as the destination file name.
        ArrayList<String> FileNameList = new ArrayList<String>();
        FileNameList.add("_0");
        FileNameList.add("_1");
        FileNameList.add("_2");
        FileNameList.add("_3");
        FileNameList.add("_4");
        FileNameList.add("_5");
        FileNameList.add("collectAmount.json");
        FileNameList.add("OwnItems.dat");
        FileNameList.add("PlayerStatus.dat");
        FileNameList.add("rwrec.bin");

        ArrayList<File> fileList = new ArrayList<File>();

        for(int i=0; i<FileNameList.size(); i++){
            //要備份的File序列
            fileList.add(new File(activity.getFilesDir() + File.separator + FileNameList.get(i)));
        }

        for(int i=0;i<fileList.size();i++){
            // read
            FileInputStream input;
            try {
                // A file that does not exist makes FileInputStream throw, and continue skips it,
                // so absent saves are not treated as an error.
                input = new FileInputStream(fileList.get(i)); //開串流
            } catch (Exception e) {
                continue;
            }

            try {
                // FileOutputStream truncates any earlier backup of the same name, so each run
                // replaces the previous copy.
                File SDFile = new File(Environment.getExternalStoragePublicDirectory("backup") + File.separator + activity.getPackageName() + File.separator + FileNameList.get(i));
                FileOutputStream outStream = new FileOutputStream(SDFile); //開串流

                // Copies one byte per read and write until read returns -1 at end of stream.
                while (true) {
                    int temp = input.read();
                    if (temp == -1) {
                        break;
                    }
                    outStream.write(temp);
                }

                input.close(); //關串流
                outStream.close();
            } catch (Exception e) {
                ;
            }

        }

        dismissProgressDialog(activity);
    }

    /**
     * Restores one backup file by name into getFilesDir, overwriting the private copy. It returns
     * silently when storage is not mounted read-write, or when the folders or the file are
     * missing.
     */
    public static void CopySDFileToAPKFilesDir(Context context, String fileName){
        if (! (isExtStorageReadable() && isExtStorageWritable())) {
            return;
        }

        File SDdir = Environment.getExternalStoragePublicDirectory("backup");
        if(!SDdir.exists()){
            return;
        }

        File Packagedir = Environment.getExternalStoragePublicDirectory("backup" + File.separator + context.getPackageName());
        if(!Packagedir.exists()){
            return;
        }

        FileInputStream input;
        try {
            // This is the path SaveDataToSDCard writes, so fileName has to be one of the names
            // from that list for anything to be found.
            File SDFile = new File(Environment.getExternalStoragePublicDirectory("backup") + File.separator + context.getPackageName() + File.separator + fileName);
            if(!SDFile.exists()){
                return;
            }

            input = new FileInputStream(SDFile); //開串流
        } catch (Exception e) {
            return;
        }

        try {
            FileOutputStream outStream = new FileOutputStream(context.getFilesDir() + File.separator + fileName); //開串流

            while (true) {
                int temp = input.read();
                if (temp == -1) {
                    break;
                }
                outStream.write(temp);
            }

            input.close(); //關串流
            outStream.close();
        } catch (Exception e) {

        }
    }

    /**
     * Reads a backup file as text. Returns null when the storage check fails, a folder is missing,
     * or any read error occurs, including a missing file. An existing empty file returns "".
     */
    public static String GetDataFromSDCard(Context context, String FileName){
        String InputLine = "";
        if (! (isExtStorageReadable() && isExtStorageWritable())) {
            return null;
        }

        File SDdir = Environment.getExternalStoragePublicDirectory("backup");
        if(!SDdir.exists()){
            return null;
        }

        File Packagedir = Environment.getExternalStoragePublicDirectory("backup" + File.separator + context.getPackageName());
        if(!Packagedir.exists()){
            return null;
        }

        try
        {
            BufferedReader bufReader = new BufferedReader(new FileReader(Environment.getExternalStoragePublicDirectory("backup") + File.separator + context.getPackageName() + File.separator + FileName));

            String line="";

            // readLine strips line endings and the lines are joined with no separator, so a file
            // holding "a\nb\n" comes back as "ab".
            while((line = bufReader.readLine()) != null){
                InputLine += line;
            }

            bufReader.close();
        } catch (Exception e) {
            return null;
        }

        return InputLine;
    }

	/**
	 * Does nothing without an active connection. Otherwise it builds an ACTION_SEND intent to the
	 * support address, with subject and body in traditional or simplified script according to
	 * IsTw, zips the save files onto external storage and opens an app chooser.
	 */
	public static void IWantSendMail(Context context, String uid, boolean IsTw, String sdkInfo) {
		

		if(NetWorkConnected(context)){
			
			Intent data = new Intent(Intent.ACTION_SEND);
			File file0 = new File(context.getFilesDir() + "/" + "_0");
			File file1 = new File(context.getFilesDir() + "/" + "_1");
			File file2 = new File(context.getFilesDir() + "/" + "_2");
			File file3 = new File(context.getFilesDir() + "/" + "_3");
			File file4 = new File(context.getFilesDir() + "/" + "_4");
			File file5 = new File(context.getFilesDir() + "/" + "_5");
			File file6 = new File(context.getFilesDir() + "/" + "_Pay");
			
			ArrayList<File> fileList = new ArrayList<File>();
			fileList.add(file0);
			fileList.add(file1);
			fileList.add(file2);
			fileList.add(file3);
			fileList.add(file4);
			fileList.add(file5);
			// The _Pay file is added to the zip only when IsTw is false.
			if (IsTw == false) {
				fileList.add(file6);
			}

			// The placeholders -1 and "-1" stay in the body if the package lookup fails.
			int VersionCode = -1;
			try {
				VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			
			String versionName = "-1";
			try {
				versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}
			
			String[] tos = new String[]{"support@mail.example"};
			data.putExtra(Intent.EXTRA_EMAIL, tos);
			if (IsTw == true) {
                data.putExtra(Intent.EXTRA_SUBJECT, "開心補魚客服回報");
                // uid must not be null, since toString is called on it while the body is built.
                data.putExtra(Intent.EXTRA_TEXT, "請留下您寶貴的建議及意見\n\n\n\n\n以下信息有助確認您的問題，建議保留\nApp:開心捕魚(versionCode:" + VersionCode + "  VersionName: " +  versionName + ")\n" + "OS Version:" + Build.VERSION.RELEASE + "\n" + "Device:" + getDeviceName() +  "\n" + "UID:" + uid.toString() + "\n" + sdkInfo);
			} else {data.putExtra(Intent.EXTRA_SUBJECT, "开心补鱼客服回报");data.putExtra(Intent.EXTRA_TEXT, "请留下您宝贵的建议及意见\n\n\n\n\n以下信息有助确认您的问题，建议保留\nApp:开心补鱼(versionCode:" + VersionCode + "  VersionName: " +  versionName + ")\n" + "OS Version:" + Build.VERSION.RELEASE + "\n" + "Device:" + getDeviceName() +  "\n" + "UID:" + uid.toString() + "\n" + sdkInfo);}
			
		
			// The zip is only built when external storage is mounted. If CompZip throws, the
			// exception is swallowed and the mail goes out with no EXTRA_STREAM. CompZip skips
			// missing files, so the zip may hold fewer entries than listed.
			if (isExtStorageWritable() && isExtStorageReadable()) {
				try {		
					CompZip(fileList, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/_6.zip");
					data.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/_6.zip")); 
				} catch (Exception e) {
					 
				} 
			}


			// The application/zip type is set whether or not an attachment was added; the chooser
			// title follows IsTw.
			data.setType("application/zip");
            String TW_SelectAppStr = "請選擇Email app";
            String CN_SelectAppStr = "请选择Email app";
			if (IsTw == true) {
		        context.startActivity(Intent.createChooser(data, TW_SelectAppStr));	
			} else {
		        context.startActivity(Intent.createChooser(data, CN_SelectAppStr));
			}
			

		}

	}

    /**
     * Reads a string from the application's manifest meta-data. A failed package lookup returns
     * the literal text "NameNotFoundException". getString gives null when the key is absent or not
     * a string.
     */
    public static String GetMetaData(Activity act, String metaKey)
    {
        String Value = "";
        try {
            ApplicationInfo ai = act.getPackageManager().getApplicationInfo(act.getPackageName(), PackageManager.GET_META_DATA);

            Value = ai.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
            Value = "NameNotFoundException";
            Log.e("mylog", " Exception = " + e.toString());
        }

        return Value;
    }

    public static String GetPackageName(Activity act){
        return act.getPackageName();
    }

	/**
	 * Returns true only when there is an active network that reports isConnected and whose state
	 * is CONNECTED. Any exception during the lookup gives false, and the DISCONNECTED branch just
	 * keeps false.
	 */
	public static boolean NetWorkConnected(Context context){
		boolean result = false;

		try {
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connManager != null) {
				NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

				if(networkInfo != null && networkInfo.isConnected()) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED){
						result = true;
					} else if (networkInfo.getState() == NetworkInfo.State.DISCONNECTED){
						result = false;
					}
				}
			}
		} catch (Exception connErr) {
			result = false;
		}
		return result;
	}

	/**
	 * Writes each readable file into ZipPath, replacing any existing file there. Files that cannot
	 * be opened are skipped. Each entry is named by the bare file name with no folders, so two
	 * files with the same name make putNextEntry throw a ZipException, which reaches the caller.
	 */
	public static File CompZip(ArrayList<File> files, String ZipPath) throws IOException {
		File zipfile = new File(ZipPath);
		ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipfile));				
		for(int i=0; i<files.size(); i++){
			// read
		    FileInputStream input;
	
		    try
		    {
		        input = new FileInputStream(files.get(i));
		    } 
		    catch(Exception e) 
		    {
		    	continue;
		    }
		    
		    ZipEntry zipEntry = new ZipEntry(files.get(i).getName()); 
		    // putNextEntry closes the previous entry first, and close at the end writes the
		    // central directory that finishes the archive.
		    zipOutputStream.putNextEntry(zipEntry);
		      
		    while(true)
			{
			  	 int temp = input.read();
			  	 if (temp == -1)
			  	 {
			  		 break;
			  	 }
			  	 zipOutputStream.write(temp);
			}
	
	        input.close();
		}
	        
	    zipOutputStream.close();
	    	
	    return zipfile;
	}

	/* Checks if external storage is available for read and write */
	public static boolean isExtStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    // Only MEDIA_MOUNTED counts as writable; MEDIA_MOUNTED_READ_ONLY and every other state
	    // return false.
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/* Checks if external storage is available to at least read */
	public static boolean isExtStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    // Read-only mounts also count as readable here, unlike the writable check above.
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Avoids repeating the manufacturer when the model already starts with it. Manufacturer "Acme"
	 * with model "Acme X1" gives "Acme X1", and "acme" with "X1" gives "Acme X1". startsWith is
	 * case-sensitive, so "acme" with "Acme X1" gives "Acme Acme X1".
	 */
	public static String getDeviceName() {
		  String manufacturer = android.os.Build.MANUFACTURER;
		  String model = android.os.Build.MODEL;
		  if (model.startsWith(manufacturer)) {
		    return capitalize(model);
		  } else { return capitalize(manufacturer) + " " + model; } }

	/**
	 * Null or empty input gives "". A string that already starts with an uppercase letter is
	 * returned as is. Otherwise only the first character is raised, so "pixel" becomes "Pixel".
	 */
	public static String capitalize(String s) {
	  if (s == null || s.length() == 0) { return ""; }
	  char first = s.charAt(0);
	  if (Character.isUpperCase(first)) { return s; }
	  else { return Character.toUpperCase(first) + s.substring(1); }
	}

    /**
     * Shows a dialog that cannot be cancelled, using the caller's texts, and reports the choice to
     * Unity. The Unity scene must hold a GameObject named GTMuse with a
     * LvUP_EvaluateDialogCallback method for the message to arrive.
     */
    public static void LvUP_EvaluateDialog(final Activity act ,final String title , final String msg , final String YesContent , final String NoContent){
        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(act);
                dialog.setTitle(title);
                dialog.setMessage(msg);
                dialog.setPositiveButton(YesContent, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // "0" tells the Unity callback that the positive button was pressed; the
                        // negative button sends "1".
                        UnityPlayer.UnitySendMessage("GTMuse", "LvUP_EvaluateDialogCallback", "0");
                    }
                });

                dialog.setNegativeButton(NoContent, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnityPlayer.UnitySendMessage("GTMuse", "LvUP_EvaluateDialogCallback", "1");
                    }
                });
                dialog.setCancelable(false);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Works like IWantSendMail, but the subject is MailTitle and the body is Content plus a
     * newline and sdkInfo. No file is attached, because nothing is added to fileList and the
     * storage check block is empty.
     */
    public static void IWantSendMailEx(Context context, String uid, boolean IsTw, String MailTitle, String Content,String sdkInfo) {
        if(NetWorkConnected(context)){

            Intent data = new Intent(Intent.ACTION_SEND);
            ArrayList<File> fileList = new ArrayList<File>();

            int VersionCode = -1;
            try {
                VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            String versionName = "-1";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            String[] tos = new String[]{"support@mail.example"};
            data.putExtra(Intent.EXTRA_EMAIL, tos);
            {
                data.putExtra(Intent.EXTRA_SUBJECT, MailTitle);
                data.putExtra(Intent.EXTRA_TEXT,Content + "\n" + sdkInfo);
            }


            if (isExtStorageWritable() && isExtStorageReadable()) {
            }


            data.setType("application/zip");
            String TW_SelectAppStr = "請選擇Email app";
            String CN_SelectAppStr = "请选择Email app";
            if (IsTw == true) {
                context.startActivity(Intent.createChooser(data, TW_SelectAppStr));
            } else {
                context.startActivity(Intent.createChooser(data, CN_SelectAppStr));
            }


        }

    }

    /**
     * A simplified-script-only variant that always includes _Pay in the zip and always uses the
     * simplified chooser title.
     */
    public static void IWantSendMail_CN(Context context, String uid /* SDK_UID */,  String sdkInfo) {

        String Mail_Title = "客服回报";
        // The text ends with "(versionCode:" on purpose, so the values appended to it in
        // EXTRA_TEXT complete the bracket.
        String Mail_Content = "请留下您宝贵的建议及意见\n\n\n\n\n以下信息有助确认您的问题，建议保留\nPackageName:" + context.getPackageName() + "(versionCode:";

        if(NetWorkConnected(context)){

            Intent data = new Intent(Intent.ACTION_SEND);
            File file0 = new File(context.getFilesDir() + "/" + "_0");
            File file1 = new File(context.getFilesDir() + "/" + "_1");
            File file2 = new File(context.getFilesDir() + "/" + "_2");
            File file3 = new File(context.getFilesDir() + "/" + "_3");
            File file4 = new File(context.getFilesDir() + "/" + "_4");
            File file5 = new File(context.getFilesDir() + "/" + "_5");
            File file6 = new File(context.getFilesDir() + "/" + "_Pay");

            ArrayList<File> fileList = new ArrayList<File>();
            fileList.add(file0);
            fileList.add(file1);
            fileList.add(file2);
            fileList.add(file3);
            fileList.add(file4);
            fileList.add(file5);
            fileList.add(file6);


            int VersionCode = -1;
            try {
                VersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            String versionName = "-1";
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            String[] tos = new String[]{"support@mail.example"};
            data.putExtra(Intent.EXTRA_EMAIL, tos);

            data.putExtra(Intent.EXTRA_SUBJECT, Mail_Title);
            // With VersionCode 12 and versionName "1.2", the body reads "...(versionCode:12
            // VersionName: 1.2)" and is followed by the OS, device, UID and sdkInfo lines.
            data.putExtra(Intent.EXTRA_TEXT, Mail_Content + VersionCode + "  VersionName: " +  versionName + ")\n" + "OS Version:" + Build.VERSION.RELEASE + "\n" + "Device:" + getDeviceName() +  "\n" + "UID:" + uid.toString() + "\n" + sdkInfo);

            if (isExtStorageWritable() && isExtStorageReadable()) {
                try {
                    CompZip(fileList, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/_6.zip");
                    data.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/_6.zip"));
                } catch (Exception e) {

                }
            }



            data.setType("application/zip");
            String CN_SelectAppStr = "请选择Email app";
            context.startActivity(Intent.createChooser(data, CN_SelectAppStr));


        }

    }

    /**
     * Shared by both showProgressDialog overloads and dismissProgressDialog, so the app has at
     * most one progress dialog at a time.
     */
    public static ProgressDialog mProgressDialog;
    public static void showProgressDialog(final String Msg, final Activity act) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is rebuilt when none exists or when it belongs to another activity,
                // because a dialog is tied to the window of the activity it was created for.
                if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != act) {
                    mProgressDialog = new ProgressDialog(act);
                    mProgressDialog.setOwnerActivity(act);
                }
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
                // If the dialog is already showing, the message is left alone, so a second call
                // with a different Msg keeps the old text.
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.setMessage(Msg);
                    mProgressDialog.show();
                }
            }
        });
    }
    /**
     * Same as the overload above, but with the fixed text "Loading...".
     */
    public static void showProgressDialog(final Activity act) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog == null || mProgressDialog.getOwnerActivity() != act) {
                    mProgressDialog = new ProgressDialog(act);
                    mProgressDialog.setOwnerActivity(act);
                }
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.setMessage("Loading...");
                    mProgressDialog.show();
                }
            }
        });
    }
    /**
     * Show and dismiss both go through runOnUiThread, so calls made from one background thread
     * reach the UI thread in call order. Nothing happens if no dialog is showing.
     */
    public static void dismissProgressDialog(final Activity act) {
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }
}
