package image.metadata;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.core.TextBuilders;

import c3.ConfigFormatter;

import app.media.MediaItemManager;

import java.util.Collection;

/**
 * 미디어 파일(예: 이미지, 비디오)을 쿼리하고, 데이터에서 정보를 로드하며, 관련된 메타데이터를 관리한다.
 * <p>
 * 내부에 FileProjection, ImageProjection, VideoProjection 열 정의를 가진다.
 */
public final class MediaItemCursorLoader {

    public final AppCompatActivity context;
    public final MediaItemManager itemCache;
    public final VrMetadataLoader dataLoader;
    public final LoaderState state = new LoaderState();


    //- FileProjection ==================================================================================================================================================
    /**
     * 파일 정보를 쿼리하기 위한 필드를 정의
     * 쿼리 결과로 호출될 때, _id, title 등과 같은 메타데이터를 순서대로 반환
     * MediaStore에서 파일 관련 메타데이터를 가져오는 쿼리의 열 이름이 정의
     * <p>
     */
    public interface FileProjection {
        // MediaStore 쿼리 결과에서 사용할 열의 순서를 지정
        public static String[] PROJECTION=new String[] { "_id", "title", "media_type", "mime_type", "date_added", "date_modified", "parent", "_size", "_data", "datetaken", "bucket_id"};

    }



    //- ImageProjection ==================================================================================================================================================
    /**
     * 이미지 메타데이터 쿼리를 위한 필드를 정의
     * 위치(위도, 경도), 촬영 시간 등 이미지와 관련된 메타데이터를 추출
     * 데이터가 반환될 때, ID, 위도, 경도, 촬영 시간 등으로 열의 순서가 결정
     */
    public interface ImageProjection {

        // MediaStore 쿼리 결과에서 사용할 열의 순서를 지정
        public static final String[] PROJECTION=new String[]{ MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.LATITUDE,
                MediaStore.Images.ImageColumns.LONGITUDE,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.ORIENTATION,
                MediaStore.Images.ImageColumns.WIDTH,
                MediaStore.Images.ImageColumns.HEIGHT,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.DATA };

    }

    //- VideoProjection =================================================================================================================================================
    /**
     * 비디오 메타데이터 쿼리를 위한 필드를 정의
     * 비디오의 위치, 재생 시간 등 관련된 정보 처리
     * 지속 시간, 해상도 등 비디오와 관련된 추가 메타데이터 포함
     */
    public interface VideoProjection {

        // MediaStore 쿼리 결과에서 사용할 열의 순서를 지정
        public static final String[] PROJECTION=new String[]{
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.LATITUDE,
                MediaStore.Video.VideoColumns.LONGITUDE,
                MediaStore.Video.VideoColumns.DATE_TAKEN,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.RESOLUTION,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DATA };

    }

    //- CONSTRUCTOR =====================================================================================================================================================
    /**
     * 외부에서 제공된 컨텍스트와 미디어 아이템 캐시를 기반으로 초기화
     * AsyncLoaderThread를 사용하는 데이터 로더를 만들어 백그라운드에서 데이터를 비동기적으로 로드
     *
     * @param context   미디어 파일을 쿼리하기 위한 Context 객체
     * @param itemCache 미디어 아이템을 캐시하는 객체
     */
    public MediaItemCursorLoader(AppCompatActivity context, MediaItemManager itemCache) {
        this.context = context;
        this.itemCache = itemCache;
        // Each loader gets its own worker thread, started in AsyncLoaderThread's constructor.
        // Results come back on the main Looper.
        this.dataLoader = new VrMetadataLoader(context,
                new AsyncLoaderHolder(
                        // 결과는 메인 Looper의 핸들러로 전달
                        new AsyncLoaderThread(
                                new ResultHandler(
                                        Looper.getMainLooper()))), itemCache, this);
    }

    //- buildWhereClause =================================================================================================================================================
    /**
     * SQL WHERE 절을 생성
     * 주어진 조건(이미지, 비디오, 특정 버킷 ID 등)에 따라 동적으로 반환
     *
     */
    @NonNull
    public static StringBuilder buildWhereClause(long bucketId, boolean includeImages, boolean includeVideos) {
        // For example, bucketId 7 with images only on SDK 30 gives "(media_type=1) AND bucket_id =
        // 7". With both types it gives "(media_type=1 OR media_type=3) AND bucket_id = 7".
        StringBuilder whereClause = TextBuilders.newBuilder("(");

        if (includeImages) {
            whereClause.append("media_type=1");
        }
        if (includeVideos) {
            // " OR " is added only when both types are requested.
            if (includeImages) {
                whereClause.append(" OR ");
            }
            whereClause.append("media_type=3");
        }
        whereClause.append(")");

        // Long.MIN_VALUE and Long.MIN_VALUE + 1 both mean no bucket filter.
        if (bucketId != Long.MIN_VALUE && bucketId != -9223372036854775807L) {
            if (whereClause.length() > 0) {
                whereClause.append(" AND ");
            }
            // Above API 29 the bucket_id column is used. At 29 and below, parent is used.
            whereClause.append(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? "bucket_id" : "parent");
            whereClause.append(" = ").append(bucketId);
        }

        return whereClause;
    }

    //- buildNullDateTakenSelection =====================================================================================================================================
    // datetaken 값이 없거나 0 이하인 항목의 조건
    public static String buildNullDateTakenSelection(long bucketId, boolean includeImages, boolean includeVideos)
    {
        // The base clause is already parenthesized, so the AND added here cannot merge with its
        // OR.
        StringBuilder whereClause=buildWhereClause(bucketId,includeImages,includeVideos);
        if (whereClause.length()>0) {
            whereClause.append(" AND ");
        }

        // This is the complement of buildDateTakenSelection: null or non-positive datetaken here,
        // positive datetaken there, so the two cursors do not overlap.
        return ConfigFormatter.appendAndBuild(whereClause.append("( ").append("datetaken").append(" IS NULL").append(" OR "), "datetaken", " <= 0 )");
    }

    //- buildDateTakenSelection =========================================================================================================================================
    // datetaken 값이 0보다 큰 항목의 조건
    public static String buildDateTakenSelection(long bucketId, boolean includeImages, boolean includeVideos)
    {
        StringBuilder whereClause=buildWhereClause(bucketId,includeImages,includeVideos);
        if (whereClause.length()>0) {
            whereClause.append(" AND ");
        }

        return ConfigFormatter.appendAndBuild(whereClause.append("( ").append("datetaken").append(" IS NOT NULL").append(" AND "), "datetaken", " > 0 )");
    }

    //- queryByIds =====================================================================================================================================================
    // 주어진 ID 목록에 해당하는 항목을 조회
    public final Cursor queryByIds(Uri uri, String[] projection, Collection<Long> ids) {

        // ids are written into the SQL as plain numbers. For [3, 5] the selection is "_id IN
        // (3,5)". A null element throws on longValue.
        StringBuilder builder = TextBuilders.newBuilder("_id IN (");

        for (Long id : ids) {
            builder.append(id.longValue());
            builder.append(",");
        }
        int asIntSize=builder.length();
        // This removes the trailing comma. With an empty collection there is no comma, so the "("
        // is removed instead and the selection becomes "_id IN )".
        builder.deleteCharAt(asIntSize - 1);
        StringBuilder imageSelection = builder.append(")");

        return context.getContentResolver().query(uri, projection, imageSelection.toString(), null, null);
    }

}
