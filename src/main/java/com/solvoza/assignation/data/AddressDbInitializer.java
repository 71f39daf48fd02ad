/*
 * Installs the bundled address database. It deletes any existing address.db in the app's databases
 * directory and lets SQLite create an empty file there. It then overwrites that file byte for byte
 * with the raw address resource and sets the launch flag through AppSettings. Any failure is only
 * logged, so the caller gets no signal either way.
 */
package com.solvoza.assignation.data;

import android.database.sqlite.SQLiteDatabase;

import com.orhanobut.logger.Logger;
import com.solvoza.assignation.common.SingleAssignationApplication;
import com.solvoza.assignation.utils.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.tym.tcyl.R;

public class AddressDbInitializer
{
    public void createAddressDb()
    {
        try
        {
            Logger.i("address create start.");
            String dbPath = "/data/data/net.tym.tcyl/databases/" + "address.db";
            File dbDirectory = new File("/data/data/net.tym.tcyl/databases/");
            if (!dbDirectory.exists())
            {
                dbDirectory.mkdirs();
            }

            File dbFile = new File(dbPath);
            if (dbFile.exists())
            {
                dbFile.delete();
            }

            // Opening and closing once makes SQLite create the file, and the copy below then
            // replaces its contents with the resource.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            db.close();

            //Open your local db as the input stream(打开数据库)
            InputStream myInput = SingleAssignationApplication.getInstance().getResources().openRawResource(R.raw.address);
            //Open the empty db as the output stream(得到输出流)
            OutputStream myOutput = new FileOutputStream(dbPath);
            //transfer bytes from the input file to the output file(输出)
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop, and each pass writes only the
            // bytes actually read.
            while ((length = myInput.read(buffer)) > 0)
            {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams(关闭流)
            myOutput.flush();
            myOutput.close();
            myInput.close();
            // Reached only when every step above succeeded, so a failed copy leaves the flag
            // unset.
            AppSettings.markLaunched(SingleAssignationApplication.getInstance());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.i("address create failed.");
        }
        Logger.i("address create finished.");
    }
}
