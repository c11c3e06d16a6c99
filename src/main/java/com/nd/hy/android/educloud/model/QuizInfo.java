/*
 * QuizInfo plays two roles: as a Model it is one cached discussion row, and it also carries
 * totalCount and quizInfos, so /discuss/list can answer with a page of QuizInfo inside a QuizInfo.
 * uid and projectId have only setters, as do boardId, courseId and catalogId, so the caller fills
 * these before saving. It is Serializable, and so is ImageInfo, so its image list can travel with
 * it.
 */
package com.nd.hy.android.educloud.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

@Table(name = "QuizInfo")
public class QuizInfo extends Model implements Serializable {

    @Column(name = "quizId")
    private int quizId;
    @Column(name = "userId")
    private long uid;
    @Column(name = "projectId")
    private String projectId;
    @Column(name = "boardId")
    private int boardId;
    @Column(name = "courseId")
    private String courseId;
    @Column(name = "catalogId")
    private int catalogId;
    @Column(name = "title")
    private String title;
    @Column(name = "courseTitle")
    private String courseTitle;
    @Column(name = "content")
    private String content;
    @Column(name = "createTime")
    private String createTime;
    /**
     * Declared as the concrete ArrayList, which is Serializable, rather than the List interface
     * type.
     */
    @Column(name = "imgStores")
    private ArrayList<ImageInfo> imgStores;
    private int totalCount;
    private List<QuizInfo> quizInfos;

    public int getQuizId() {
        return quizId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<ImageInfo> getImgStores() {
        return imgStores;
    }

    public void setImgStores(ArrayList<ImageInfo> imgStores) {
        this.imgStores = imgStores;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<QuizInfo> getQuizInfos() {
        return quizInfos;
    }
}
