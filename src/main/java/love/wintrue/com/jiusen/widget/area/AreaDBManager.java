/*
 * Keeps one shared manager that copies a prebuilt SQLite area database out of the app's assets and
 * answers lookups against it. init must run first: it sets the target file under the app's
 * database directory. When the listed asset name differs from the one stored in shared
 * preferences, it replaces the file with a fresh copy and records the new name. Each query method
 * then opens that file, reads rows from one table into AddressBeaseBean objects, and closes the
 * cursor and database before returning, so no connection is held between calls.
 */
package love.wintrue.com.jiusen.widget.area;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.bean.AddressBeaseBean;

public class AreaDBManager {
    /**
     * Stays null until init runs; every query dereferences it, so calling a query before init
     * fails with a NullPointerException.
     */
    private File dbFile = null;
    private static  AreaDBManager instance=null;

    /**
     * Creates the one instance on the first call and returns that same object on every later call.
     */
    public static AreaDBManager getInstance(){
        if(instance==null){
            instance=new AreaDBManager();
        }
        return instance;
    }


    private AreaDBManager(){}

    public void init(Context context){
        try {
            // The last name listed under areadb (names come sorted, so area_vN.db follows area.sql)
            // is used both as the asset to copy and as its version tag.
            String[] names=context.getAssets().list("areadb");
            // Assigned before the asset check, so the queries still have a path when the areadb
            // folder lists nothing and no copy is made.
            dbFile=context.getDatabasePath("area.db");
            if(names!=null&&names.length>0){
                String nowVersion=names[names.length-1];
                SharedPreferences preferences=context.getSharedPreferences("test",context.MODE_PRIVATE);
                String oldVersion=preferences.getString("area_db_version","");
                // On first run no name is stored yet, so this comparison fails and the asset is
                // copied; afterwards a copy happens only when the bundled name changes.
                if(!TextUtils.equals(nowVersion,oldVersion)) {
                    if (dbFile.exists() && dbFile.isFile()) {
                        dbFile.delete();
                    }
                    // Creating missing parent directories and the empty file gives the output
                    // stream below a place to write on a fresh install.
                    if(!dbFile.getParentFile().exists()) {
                        dbFile.getParentFile().mkdirs();
                    }
                    dbFile.createNewFile();

                    //拷贝数据库
                    try (InputStream is = context.getAssets().open("areadb/" + nowVersion);
                         FileOutputStream fos = new FileOutputStream(dbFile)) {
                        // Copies in 2 KB chunks. read returns -1 at end of stream, which ends the
                        // loop. A positive count writes exactly that many bytes, so a last partial
                        // chunk of 700 bytes writes only 700.
                        byte[] buff = new byte[2048];

                        int byteCount=0;
                        while((byteCount=is.read(buff))>0) {
                            fos.write(buff,0,byteCount);
                        }
                    }
                    // The name is stored only after the copy finishes without an exception. If
                    // copying throws, control jumps to the catch blocks and skips this, so the
                    // next init tries the copy again.
                    SharedPreferences.Editor e=context.getSharedPreferences("test",context.MODE_PRIVATE).edit();
                    e.putString("area_db_version",nowVersion);
                    e.commit();
                }
            }
        }catch (IOException ex){
            // Errors are only printed and init returns normally, leaving no new version recorded
            // if the copy did not finish.
            ex.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 通过 area_id 查找 AreaBean*/
    public AddressBeaseBean queryByAreaId(String local_code){
        SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        AddressBeaseBean arenBean=null;
        if(db==null){
            Log.e("test","area.db is null");
        }else{
            // Column positions are fixed: column 0 becomes the area id, column 1 the name and
            // column 3 the parent id, so reordering the table's columns changes what these beans
            // hold.
            Cursor cs= db.rawQuery("select * from org_local_area where local_code = ?",new String[]{local_code});
            // Only the first matching row is read; when no row matches, the method returns null.
            if (cs.moveToNext()){
                arenBean = new AddressBeaseBean();
                arenBean.setArea_id(cs.getString(0));
                arenBean.setArea_name(cs.getString(1));
                arenBean.setParent_id(cs.getString(3));
                Log.e("test","areabean:"+arenBean.toString());
            }
            cs.close();
            db.close();
        }
        return arenBean;
    }

    /** 通过 parent_area_id 查找 List<AddressBaseBean>*/
    public List<AddressBeaseBean> queryByParentId(String parent_local_id){
        SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        List<AddressBeaseBean> areaBeanList =null;
        if(db==null){
            Log.e("test","area.db is null");
        }else {
            // Sorted by real_code so siblings come back in a stable order; passing "0" returns the
            // top level, as DefaultAddressProvider does for provinces.
            Cursor cs = db.rawQuery("select * from org_local_area where parent_local_id = ? order by real_code",new String[]{parent_local_id});
            // The list is created before reading, so a parent with no children yields an empty
            // list rather than null.
            areaBeanList = new ArrayList<AddressBeaseBean>();
            while (cs.moveToNext()) {
                AddressBeaseBean arenBean = new AddressBeaseBean();
                arenBean.setArea_id(cs.getString(0));
                arenBean.setArea_name(cs.getString(1));
                arenBean.setParent_id(cs.getString(3));
                areaBeanList.add(arenBean);
                Log.e("test","areabean:"+arenBean.toString());
            }
            cs.close();
            db.close();
        }
        return areaBeanList;
    }
    /** 获得子站点 */
    public List<AddressBeaseBean> queryStation(){
        SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        List<AddressBeaseBean> areaBeanList =null;
        if(db==null){
            Log.e("test","area.db is null");
        }else {
            Cursor cs = db.rawQuery("select * from arrive_station",null);
            areaBeanList = new ArrayList<AddressBeaseBean>();
            while (cs.moveToNext()) {
                AddressBeaseBean arenBean = new AddressBeaseBean();
                // Station rows fill both the area id and the parent id from column 0, and the name
                // from column 1.
                arenBean.setParent_id(cs.getString(0));
                arenBean.setArea_id(cs.getString(0));
                arenBean.setArea_name(cs.getString(1));
                areaBeanList.add(arenBean);
                Log.e("test","areabean:"+arenBean.toString());
            }
            cs.close();
            db.close();
        }
        return areaBeanList;
    }

    /** 获得子站点*/
    public List<AddressBeaseBean> queryStationById(String arrive_station_code){
        SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        List<AddressBeaseBean> areaBeanList =null;
        if(db==null){
            Log.e("test","area.db is null");
        }else {
            // Uses the same mapping as queryStation but filters by station code; an unknown code
            // gives an empty list.
            Cursor cs = db.rawQuery("select * from arrive_station where arrive_station_code = ?",new String[]{arrive_station_code});
            areaBeanList = new ArrayList<AddressBeaseBean>();
            while (cs.moveToNext()) {
                AddressBeaseBean arenBean = new AddressBeaseBean();
                arenBean.setParent_id(cs.getString(0));
                arenBean.setArea_id(cs.getString(0));
                arenBean.setArea_name(cs.getString(1));
                areaBeanList.add(arenBean);
                Log.e("test","areabean:"+arenBean.toString());
            }
            cs.close();
            db.close();
        }
        return areaBeanList;
    }

    /** 获取厂家*/
    public List<AddressBeaseBean> queryFactoryById(String factory_id){
        SQLiteDatabase db=SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(),null,SQLiteDatabase.OPEN_READWRITE);
        List<AddressBeaseBean> areaBeanList =null;
        if(db==null){
            Log.e("test","area.db is null");
        }else {
            // Factory rows use the station mapping: column 0 fills both ids and column 1 the name.
            Cursor cs = db.rawQuery("select * from factory where factory_id = ?",new String[]{factory_id});
            areaBeanList = new ArrayList<AddressBeaseBean>();
            while (cs.moveToNext()) {
                AddressBeaseBean arenBean = new AddressBeaseBean();
                arenBean.setParent_id(cs.getString(0));
                arenBean.setArea_id(cs.getString(0));
                arenBean.setArea_name(cs.getString(1));
                areaBeanList.add(arenBean);
                Log.e("test","areabean:"+arenBean.toString());
            }
            cs.close();
            db.close();
        }
        return areaBeanList;
    }
}
